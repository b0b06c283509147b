/*
 * Appends a copy of the given city under a fresh random id to the stored list, saves the list,
 * then reloads the view model's cells.
 */
package unnamed

import I3.CityEntry
import java.util.UUID

class AddCityJob(val viewModel: CityListViewModel, val city: CityEntry) {
    fun run() {
        val storage = viewModel.analyticsAlt
        val city = city
        val cities = storage.readCityList()
        cities.add(CityEntry(UUID.randomUUID().toString(), city.name, city.region, city.timeZone))
        storage.saveCityList(cities)
        viewModel.loadCities()
    }
}
