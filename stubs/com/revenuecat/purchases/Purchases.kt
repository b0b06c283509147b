// Stand-in for the RevenueCat billing SDK (not served here). It answers unpaid: offerings hold the annual product
// only when a run or test supplies its price (annualPrice); a purchase completes with no active subscription (or
// is cancelled / fails as a test sets it); a restore finds nothing. Only grantSubscriptionForTest, a test's own
// call, makes a subscription active. Offerings, purchase and restore answers arrive on the main thread.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    private val activeSubscriptions = mutableSetOf<String>()

    internal val customerInfo get() = CustomerInfo(activeSubscriptions.toSet())

    /** A test's own call: makes the subscription active and tells the customer info listener. */
    fun grantSubscriptionForTest(productId: String) {
        activeSubscriptions += productId
        updatedCustomerInfoListener?.onReceived(customerInfo)
    }

    internal fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        /** Formatted price of the annual product a run or test supplies; null: no current offering. */
        @JvmStatic
        var annualPrice: String? = null

        /** Set by a test: the next purchases are cancelled by the user. */
        @JvmStatic
        var purchaseCancelled = false

        /** Set by a test: the next purchases fail with this message. */
        @JvmStatic
        var purchaseErrorMessage: String? = null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val current = Purchases.annualPrice?.let { Offering(Package(StoreProduct("annual", Price(it)))) }
    answer { onSuccess(Offerings(current)) }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val cancelled = Purchases.purchaseCancelled
    val errorMessage = Purchases.purchaseErrorMessage
    answer {
        when {
            cancelled -> onError(PurchasesError("Purchase was cancelled."), true)
            errorMessage != null -> onError(PurchasesError(errorMessage), false)
            // Nothing is paid, so there is no store transaction and no new subscription.
            else -> onSuccess(null, customerInfo)
        }
    }
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    answer { onSuccess(customerInfo) }
}
