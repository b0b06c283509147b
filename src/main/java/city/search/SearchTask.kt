package city.search

import api.client.ApiCallback
import api.client.ApiClient

import java.util.TimerTask

/** The delayed search for query; skipped when another query was typed during the delay. */
class SearchTask(private val vm: CitySearchViewModel, private val query: String) : TimerTask() {
    override fun run() {
        if (query != vm.query) return
        ApiClient.searchCities(query, vm.navigator, ApiCallback(1, LocationCallback(vm, query)))
    }
}
