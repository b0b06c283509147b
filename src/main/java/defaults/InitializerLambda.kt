package defaults

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import z1.b_2

/**
 * Initializer of a back-stack entry's saved-state view model (navigation's `initializer { ... }` in its
 * result factory): the view model gets a SavedStateHandle made from the creation extras. The kind number of
 * the merged lambda class is kept.
 */
class InitializerLambda(val kind: Int) : (CreationExtras) -> b_2 {
    override fun invoke(extras: CreationExtras): b_2 = b_2(extras.createSavedStateHandle())
}
