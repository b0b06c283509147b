package callbacks

import J3.PurchaseGate
import app.timeslider.TimeSliderViewModel

/** Copies the gate's status into the slider's view model on every change. */
class PurchaseCallback(val viewModel: TimeSliderViewModel, val manager: PurchaseGate) : () -> Unit {
    override fun invoke() {
        viewModel.subscriptionStatus.value = manager.status
    }
}
