// Stands in for lifecycle's internal SavedStateHandlesVM: the view model that keeps an owner's
// SavedStateHandles by key.
package androidx.lifecycle

class L_2 : ViewModel() {
    val handles: MutableMap<String, SavedStateHandle> = mutableMapOf()
}
