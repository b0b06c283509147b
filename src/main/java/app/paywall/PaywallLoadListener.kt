/*
 * Acts as a one-argument callback whose kind decides how param is cast and handled, writing
 * results into the shared PaywallViewModel. The open path logs the opening and calls load; the
 * error and offerings paths each end by writing an ErrorState or a LoadedState and logging an
 * event tagged with the view model's source.
 */
package app.paywall

import androidx.compose.runtime.DisposableEffectScope
import com.google.android.gms.internal.measurement.s1_2
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

// kind: 0 runs when the paywall opens, 1 handles an offerings load error, 2 handles loaded offerings
class PaywallLoadListener(
    val viewModel: PaywallViewModel,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        when (kind) {
            0 -> {
                // A param of any other type throws ClassCastException here.
                param as DisposableEffectScope
                viewModel.analytics.logEvent("did_open_paywall", s1_2.q("source" to viewModel.source))
                viewModel.load()
                // Only this path returns something other than Unit.
                return PaywallDisposeEffect(0, viewModel)
            }
            1 -> {
                val error = param as PurchasesError
                viewModel.stateEmitter.value = ErrorState(error.message)
                viewModel.analytics.logEvent(
                    "did_fail_to_load_paywall_prices",
                    s1_2.q(
                        "source" to viewModel.source,
                        "error" to error.message,
                    ))
            }
            2 -> {
                val offerings = param as Offerings
                // Only the current offering's annual package is used; with no current offering or
                // no annual package, an ErrorState is written and selectedPackage keeps its
                // earlier value.
                val yearlyPackage = offerings.current?.annual
                if (yearlyPackage == null) {
                    viewModel.stateEmitter.value = ErrorState("Can't load purchases")
                    viewModel.analytics.logEvent(
                        "did_fail_to_load_paywall_prices",
                        s1_2.q(
                            "source" to viewModel.source,
                            "error" to "current offering is empty",
                        )
                    )
                    return Unit
                }
                // Stored first so the click handlers can buy or restore this package, whose
                // formatted price becomes the Loaded text.
                viewModel.selectedPackage = yearlyPackage
                viewModel.stateEmitter.value = LoadedState(yearlyPackage.product.price.formatted)
                viewModel.analytics.logEvent("did_load_paywall_prices", s1_2.q("source" to viewModel.source))
            }
        }
        return Unit
    }
}
