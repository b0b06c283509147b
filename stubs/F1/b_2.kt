// Stands in for savedstate's internal Recreator: the observer that, when its owner is created, builds each
// SavedStateRegistry.AutoRecreated class listed in the owner's restored "androidx.savedstate.Restarter" state
// and calls its onRecreated(owner).
package F1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class b_2(private val owner: SavedStateRegistryOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) throw AssertionError("Next event must be ON_CREATE")
        source.lifecycle.removeObserver(this)
        val state = owner.savedStateRegistry.consumeRestoredStateForKey("androidx.savedstate.Restarter") ?: return
        val classes = state.getStringArrayList("classes_to_restore") ?: throw IllegalStateException(
            "SavedState with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\""
        )
        for (className in classes) {
            val type = Class.forName(className, false, b_2::class.java.classLoader).asSubclass(SavedStateRegistry.AutoRecreated::class.java)
            val constructor = type.getDeclaredConstructor().apply { isAccessible = true }
            constructor.newInstance().onRecreated(owner)
        }
    }
}
