/*
 * Runs a paywall click as a no-argument function object that reads and writes the shared
 * PaywallViewModel. The restore and buy paths share one shape: return early while the state is
 * Loading, Idle or Purchasing, log a pressed event, write a PurchasingState carrying the selected
 * package's formatted price, then call the RevenueCat shared Purchases instance with callbacks.
 * Every callback logs an analytics event tagged with the view model's source and writes a
 * LoadedState with that same price, so the paywall leaves Purchasing whatever the outcome.
 */
package app.paywall

import com.google.android.gms.internal.measurement.s1_2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

// kind: 0 clears the error message, 1 restores purchases, anything else buys the selected package
class PaywallClickAction(
    val viewModel: PaywallViewModel,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Setting null removes the pending error text that the restore and buy failures below
            // fill in.
            0 -> viewModel.errorMessage.value = null
            1 -> {
                // The guard reads state and matches LoadingState and IdleState by equality and any
                // PurchasingState by type, so only Loaded and Error states let a restore start.
                if (viewModel.state.value in arrayOf(LoadingState, IdleState) || viewModel.state.value is PurchasingState) return
                // Restore needs a selected package because its formatted price feeds both the
                // Purchasing and Loaded states; with none selected the click does nothing at all.
                if (viewModel.selectedPackage != null) {
                    viewModel.analytics.logEvent("restore_purchase_pressed", s1_2.q("source" to viewModel.source))
                    // Written to stateEmitter before the request starts; every callback below
                    // writes a Loaded state with the same price once the request ends.
                    viewModel.stateEmitter.value = PurchasingState(viewModel.selectedPackage!!.product.price.formatted)
                    Purchases.sharedInstance.restorePurchasesWith(
                        onError = { error: PurchasesError ->
                            viewModel.errorMessage.value = "Can't restore purchases: $error"
                            viewModel.stateEmitter.value = LoadedState(viewModel.selectedPackage!!.product.price.formatted)
                            viewModel.analytics.logEvent(
                                "purchase_restoration_failed",
                                s1_2.q(
                                    "source" to viewModel.source,
                                    "error" to error.message,
                                ))
                        },
                        onSuccess = { customerInfo: CustomerInfo ->
                            when {
                                // Any active subscription counts as a successful restore and only
                                // ever sets the entitlement to true; an empty set is shown and
                                // logged as nothing to restore, leaving the entitlement unchanged.
                                customerInfo.activeSubscriptions.isNotEmpty() -> {
                                    viewModel.entitlement.set(true)
                                    viewModel.analytics.logEvent(
                                        "purchase_restored",
                                        s1_2.q("source" to viewModel.source)
                                    )
                                }
                                else -> {
                                    viewModel.errorMessage.value = "Nothing to restore"
                                    viewModel.analytics.logEvent(
                                        "purchase_restoration_failed",
                                        s1_2.q(
                                            "source" to viewModel.source,
                                            "error" to "Nothing to restore",
                                        ))
                                }
                            }
                            viewModel.stateEmitter.value = LoadedState(viewModel.selectedPackage!!.product.price.formatted)
                        }
                    )
                }
            }
            else -> {
                if (viewModel.state.value in arrayOf(LoadingState, IdleState) || viewModel.state.value is PurchasingState) return
                // Unlike restore, a buy click with no package selected is not ignored: it calls
                // load on the view model instead of starting a purchase.
                if (viewModel.selectedPackage == null) {
                    viewModel.load()
                } else {
                    viewModel.analytics.logEvent("buy_pro_pressed", s1_2.q("source" to viewModel.source))
                    viewModel.stateEmitter.value = PurchasingState(viewModel.selectedPackage!!.product.price.formatted)
                    // A user cancellation logs purchase_canceled without setting an error message,
                    // while any other failure shows the error's message and logs purchase_failed.
                    // On success the entitlement is set from whether any subscription is active,
                    // so here it can also become false.
                    Purchases.sharedInstance.purchaseWith(
                        PurchaseParams.Builder(viewModel.activity, viewModel.selectedPackage!!).build(),
                        onError = { purchaseError: PurchasesError, userCancelled: Boolean ->
                            if (!userCancelled) {
                                viewModel.errorMessage.value = purchaseError.message
                                viewModel.analytics.logEvent(
                                    "purchase_failed",
                                    s1_2.q(
                                        "source" to viewModel.source,
                                        "error" to purchaseError.message,
                                    ))
                            } else {
                                viewModel.analytics.logEvent(
                                    "purchase_canceled",
                                    s1_2.q("source" to viewModel.source)
                                )
                            }
                            viewModel.stateEmitter.value = LoadedState(viewModel.selectedPackage!!.product.price.formatted)
                        },
                        onSuccess = { _: StoreTransaction?, customerInfo: CustomerInfo ->
                            viewModel.analytics.logEvent("purchase_completed", s1_2.q("source" to viewModel.source))
                            val entitlementGranted = customerInfo.activeSubscriptions.isNotEmpty()
                            viewModel.entitlement.set(entitlementGranted)
                            viewModel.stateEmitter.value = LoadedState(viewModel.selectedPackage!!.product.price.formatted)
                        })
                }
            }
        }
    }
}
