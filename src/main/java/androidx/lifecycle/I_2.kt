package androidx.lifecycle

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** A lifecycle static as the optimised kind calls it. */
object I_2 {
    /**
     * The owner's saved-state-handles view model (lifecycle's internal `savedStateHandlesVM`), got through the
     * public ViewModelProvider; [L_2] stands in for the internal view-model class.
     */
    fun f(owner: ViewModelStoreOwner): L_2 =
        ViewModelProvider.create(owner, viewModelFactory { initializer { L_2() } })[L_2::class]
}
