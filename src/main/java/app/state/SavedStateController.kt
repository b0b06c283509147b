/*
 * Keeps an enabled flag that follows the owner's started state by registering a lifecycle
 * observer. attachToLifecycle must be called once, while the owner is still INITIALIZED. It runs
 * onAttach and then lets the observer switch the flag on ON_START and off on ON_STOP.
 */
package app.state

import androidx.savedstate.SavedStateRegistryOwner
import g3.SparseCache

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class SavedStateController(private val owner: SavedStateRegistryOwner, private val onAttach: () -> Unit) {
  var restoredState: Bundle? = null
  private val providers = SparseCache(5)
  private val components = LinkedHashMap<Any?, Any?>()

  private var restoreRequested = false
  private var attached = false
  private var enabled = true

  fun attachToLifecycle() {
    // Both checks run before onAttach, so a rejected call has no side effects.
    if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
      throw IllegalStateException("Restarter must be created only during " + "owner's initialization stage")
    }
    if (attached) {
      throw IllegalStateException("SavedStateRegistry was already attached.")
    }
    onAttach()
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(
          source: LifecycleOwner,
          event: androidx.lifecycle.Lifecycle.Event
        ) {
          // enabled is true from ON_START until ON_STOP.
          if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            enabled = true
          } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            enabled = false
          }
        }
    })
    // Attached is set only after onAttach and observer registration succeed. If onAttach throws, a
    // later call can try again.
    attached = true
  }
}
