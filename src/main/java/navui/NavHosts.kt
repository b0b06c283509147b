/*
 * Sets up a NavHost from plain code; the call runs inside the caller's composer, and the graph is
 * filled by the builder function it is given.
 */
package navui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import runtime.compose

/** Runs navigation-compose's [NavHost] with the given composer. */
object NavHosts {
    fun navHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier?,
        contentAlignment: Alignment?,
        route: String?,
        enterTransition: Any?,
        exitTransition: Any?,
        builder: Function1<Any?, Any?>,
        composer: Composer,
        changed: Int,
    ) = composer.compose {
        // A null modifier becomes fillMaxSize, and a null alignment becomes TopStart.
        NavHost(navController, startDestination, modifier ?: Modifier.fillMaxSize(), contentAlignment ?: Alignment.TopStart, route) {
            // The builder receives the NavGraphBuilder and adds the destinations to it.
            builder(this)
        }
    }
}
