package w1

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import app.compose.locals.ProvidedValueFactory

/** The entry's state as the optimised kinds read it (navigation's internal NavBackStackEntryImpl), from the entry's public API. */
val NavBackStackEntry.h: EntryState get() = EntryState(this)

class EntryState(val a: NavBackStackEntry) {
    /** The entry's arguments. */
    fun a(): Bundle? = a.arguments

    /** Whether the entry's saved-state registry is attached; navigation restores it in the same step. */
    val i: Boolean get() = a.savedStateRegistry.isRestored

    val j = LifecycleState()

    /** Factory of the entry's saved-state view model (ProvidedValueFactory's last kind). */
    val m: Lazy<Any?> = lazy(ProvidedValueFactory(11))

    inner class LifecycleState {
        val c: Lifecycle.State get() = a.lifecycle.currentState
    }
}
