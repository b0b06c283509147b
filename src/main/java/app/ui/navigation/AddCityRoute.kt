/*
 * Supplies the content for the add-city destination: the navigation host calls invoke with the
 * animation scope, back stack entry, composer and a changed mask, and the call hands the captured
 * view models and controller to AddCityScreen.show.
 */
package app.ui.navigation

import addcity.AddCityScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import city.search.CitySearchViewModel
import unnamed.CityListViewModel

class AddCityRoute(
    val appState: CityListViewModel,
    val repository: CitySearchViewModel,
    val navController: NavHostController
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as AnimatedContentScope
        p2 as NavBackStackEntry
        val composer = p3 as Composer
        (p4 as Number).toInt()
        // The search view model goes first and the city list view model second, which is the
        // reverse of the constructor order.
        AddCityScreen.show(repository, appState, navController, composer, 72)
        return Unit
    }
}
