package unnamed

import I3.CityEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes [city] from the saved list (matched by id, kind 5) and reloads the cells. */
class CityEntryTask(val viewModel: CityListViewModel, val city: CityEntry, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val storage = viewModel.analyticsAlt
        val cities = storage.readCityList()
        val sameCity = LambdaAdapter(5, city)
        cities.removeAll { sameCity(it) as Boolean }
        storage.saveCityList(cities)
        viewModel.loadCities()
    }
}
