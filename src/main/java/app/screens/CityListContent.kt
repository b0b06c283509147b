/*
 * Fills a lazy list scope each time it is invoked, reading the ad flag and the city list from
 * their states at that moment. Fixed rows are registered under string keys, and the cities go in
 * as one counted block whose keys, types and content all come from the same list.
 */
package app.screens

import androidx.compose.runtime.State
import citylist.CityListItemContent
import citylist.CityListTypeFunction
import common.CityListItemKey
import lambdas.ComposableLambda
import unnamed.CityListViewModel
import util.CityListKeyFunction
import androidx.navigation.NavHostController

// Lazy column content: the user's city, an optional ad banner, one item per
// city and a trailing spacer.
class CityListContent(
    val owner: CityListViewModel,
    val navController: NavHostController,
    val showAdBanner: State<*>,
    val cities: State<*>,
    val onCityClick: State<*>,
    val onCityDelete: State<*>
) : Function1<Any?, Any> {
    override fun invoke(scope: Any?): Any {
        val self = this
        val scope = scope as t.e_2

        t.e_2.a(scope, "user_city", ComposableLambda(-1740277804, true, ContentLambda(self.owner, 0, self.navController)))

        // The ad banner row exists only while the flag is true; the state must hold a Boolean or
        // the cast throws.
        if (self.showAdBanner.value as Boolean) {
            t.e_2.a(scope, "ad_banner", ComposableLambda(-1981257767, true, ContentLambda(self.owner, 1, self.navController)))
        }

        // One read of the list feeds the count, key, type and content of the block, so they always
        // describe the same cities.
        val cities = self.cities.value as List<*>
        // With three cities, three item rows are registered between the optional banner and the
        // spacer.
        scope.a.a(
            cities.size,
            k2.e_2(
                CityListItemKey(CityListKeyFunction(3), 12, cities),
                CityListTypeFunction(cities, 1),
                ComposableLambda(-632812321, true,
                    CityListItemContent(cities, self.navController, self.onCityClick, self.onCityDelete))
            )
        )

        // Registered after the city block, so the spacer is always the last row.
        t.e_2.a(scope, "last_cell_spacer", DialogButtonLambda.spacerItem)

        return Unit
    }
}
