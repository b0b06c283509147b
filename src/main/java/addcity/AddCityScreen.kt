/*
 * Shows the add-city screen. show runs the private AddCity composable through the composer.
 * AddCity reads the search view model's results and shows a progress indicator, an error text or a
 * list of cities. Picking a city adds it to the search history, runs an AddCityJob with the city
 * list view model, and then pops the back stack.
 */
package addcity

import I3.CityEntry
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import city.search.CitySearchViewModel
import city.search.Idle
import i4.CallbackHelper
import runtime.compose
import unnamed.AddCityJob
import unnamed.CityListViewModel
import z2.FuturesKt

/** The add-city screen: the query field and its results; picking a city saves it and goes back. */
object AddCityScreen {
    fun show(search: CitySearchViewModel, appState: CityListViewModel, navController: NavHostController, composer: Composer, changed: Int) =
        composer.compose { AddCity(search, appState, navController) }
}

@Composable
private fun AddCity(search: CitySearchViewModel, appState: CityListViewModel, navController: NavHostController) {
    // collectAsState recomposes AddCity each time results gets a new value, and .value is read
    // once for each composition.
    val results = search.results.collectAsState().value
    // The steps run in this order: the history entry, then AddCityJob's run, then popBackStack.
    // The screen leaves only after run returns.
    val pick = { city: CityEntry ->
        search.history.add(city)
        AddCityJob(appState, city).run()
        navController.popBackStack()
    }
    Column(Modifier.fillMaxSize()) {
        FuturesKt.navigationContent(navController, currentComposer, 0)
        CallbackHelper.citySearchContent(search, currentComposer, 8)
        when {
            // Idle is compared by identity, so only that object shows the spinner. A CityResults
            // with no cities and no error falls through to an empty list.
            results === Idle -> CircularProgressIndicator(Modifier.padding(16.dp))
            // A result that has an error shows only its message, and any cities it also carries
            // are not listed.
            results.error != null -> Text(results.error!!, Modifier.padding(16.dp))
            else -> LazyColumn {
                // Keys are city ids, so ids must be unique within one result; LazyColumn throws on
                // duplicate keys.
                items(results.cities, key = { it.id }) { city ->
                    Column(Modifier.fillMaxWidth().clickable { pick(city) }.padding(16.dp)) {
                        Text(city.name, fontSize = 18.sp)
                        Text(city.region, fontSize = 14.sp, color = Color.DarkGray)
                    }
                }
            }
        }
    }
}
