/*
 * Renders one of two destinations, chosen by kind. Kind 0 treats the captured owner as a
 * CityListViewModel and shows the clock screen. Any other kind treats it as a PaywallViewModel and
 * shows the paywall. The wrong kind for the owner's type fails its cast.
 */
package app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel as N_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.PaywallViewModel
import screens.DateTimeHelper
import unnamed.CityListViewModel

class ComposableRouteContent(
    val savedStateOwner: N_2,
    val navController: NavHostController,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                DateTimeHelper.clockScreen(savedStateOwner as CityListViewModel, navController, composer, 8)
            }
            else -> {
                p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                // The source argument ends up null when the entry has no arguments or no "source"
                // key. It is written onto the view model before paywallScreen runs, so the screen
                // sees the value from the current route.
                val bundle = backStackEntry.arguments
                val source = bundle?.getString("source")
                val paywall = savedStateOwner as PaywallViewModel
                paywall.source = source
                DateTimeHelper.paywallScreen(paywall, navController, composer, 0)
            }
        }
        return Unit
    }
}
