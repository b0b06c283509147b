package app.paywall

import H3.MultiRoleHolder
import J3.PurchaseGate
import android.app.Activity
import androidx.lifecycle.ViewModel
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The paywall: the yearly package's price, and the buy and restore flows that set [entitlement]. */
class PaywallViewModel(
    val analytics: MultiRoleHolder,
    val entitlement: PurchaseGate,
    val activity: Activity,
) : ViewModel() {
    val stateEmitter = MutableStateFlow<PaywallState>(IdleState)
    val state: StateFlow<PaywallState> = stateEmitter

    val errorMessage = MutableStateFlow<String?>(null)

    var selectedPackage: Package? = null

    /** Where the paywall was opened from, for the analytics events. */
    var source: String? = null

    fun load() {
        stateEmitter.value = LoadingState
        Purchases.sharedInstance.getOfferingsWith(
            onError = { PaywallLoadListener(this, 1)(it) },
            onSuccess = { PaywallLoadListener(this, 2)(it) },
        )
    }
}
