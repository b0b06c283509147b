/*
 * One Function0 class serves several callbacks, choosing its behaviour by kind and reading the
 * held state anew on every call, so each result reflects the state's current value.
 */
package app.screens

import app.paywall.LoadedState
import app.paywall.PurchasingState
import androidx.navigation.NavBackStackEntry

// kind 0: clears the flag; 1: price of the loaded or purchasing paywall state;
// otherwise: the back stack entries of composable destinations.
class ActionLambda(val state: androidx.compose.runtime.State<*>, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 needs the state to be a MutableState; after the assignment, observers of that
            // state see false.
            0 -> {
                (state as androidx.compose.runtime.MutableState<Any?>).value = false
                return Unit
            }

            1 -> {
                // Any value that is not a LoadedState is cast to PurchasingState, so any other
                // state type makes this call throw ClassCastException.
                return if (state.value is LoadedState) {
                    (state.value as LoadedState).price
                } else {
                    (state.value as PurchasingState).price
                }
            }

            else -> {
                val backStack = state.value as List<NavBackStackEntry>
                // Keeps order, so entries [A composable, B other, C composable] return [A, C].
                return backStack.filter { entry ->
                    entry.destination.navigatorName == "composable"
                }
            }
        }
    }
}
