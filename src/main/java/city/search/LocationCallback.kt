package city.search

import I3.CityEntry

/** Publishes the answer of the search for query, unless the view model has moved to another query. */
class LocationCallback(private val vm: CitySearchViewModel, private val query: String) {
    fun invoke(cities: List<CityEntry>?, error: String?) {
        if (query != vm.query) return
        vm.results.value = CityResults(cities.orEmpty(), error)
    }
}
