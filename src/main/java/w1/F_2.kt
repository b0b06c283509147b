package w1

import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

/**
 * A navigation Navigator as the optimised kind reaches it: `c` navigates to a destination with no
 * arguments, options or extras, and `b()` is the navigator's state (protected in Navigator, so only a
 * navigator built on this class exposes it).
 */
abstract class F_2<D : NavDestination> : Navigator<D>() {
    fun c(destination: D): NavDestination? = navigate(destination, null, null, null)

    fun b(): NavigatorState = state
}
