/*
 * Backs a city search screen. An empty query publishes the fixed city list. Any other query resets
 * the results flow to Idle and schedules a SearchTask on a fresh Timer 500 ms later. The query,
 * the current Timer and the results flow are the state these steps share. A newer query cancels
 * the pending Timer, and onCleared cancels the last one.
 */
package city.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.client.AdBannerListener
import H3.MultiRoleHolder

import I3.CityEntry

import java.util.Timer
import java.util.TimeZone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * holder is a plain constructor parameter and is not kept as a property, unlike navigator and
 * repository.
 */
class CitySearchViewModel(
    holder: MultiRoleHolder,
    val navigator: AdBannerListener,
    val repository: MultiRoleHolder,
) : ViewModel() {

    /**
     * 21 well-known cities/regions, shown as the initial results before any search.
     */
    val cities: List<CityEntry> = listOf(

        CityEntry("5128581",   "New York",      "United States, NY",    TimeZone.getTimeZone("America/New_York")),
        CityEntry("5368361",   "Los Angeles",   "United States, CA",    TimeZone.getTimeZone("America/Los_Angeles")),
        CityEntry("2643743",   "London",        "United Kingdom",       TimeZone.getTimeZone("Europe/London")),
        CityEntry("2147714",   "Sydney",        "Australia",            TimeZone.getTimeZone("Australia/Sydney")),
        CityEntry("1850147",   "Tokyo",         "Japan",                TimeZone.getTimeZone("Asia/Tokyo")),
        CityEntry("2988507",   "Paris",         "France",               TimeZone.getTimeZone("Europe/Paris")),
        CityEntry("4350049",   "California",     "United States, CA", TimeZone.getTimeZone("America/Los_Angeles")),
        CityEntry("4887398",   "Chicago",        "United States, IL", TimeZone.getTimeZone("America/Chicago")),
        CityEntry("1880252",   "Singapore",      "Singapore",        TimeZone.getTimeZone("Asia/Singapore")),
        CityEntry("5391959",   "San Francisco",  "United States, CA", TimeZone.getTimeZone("America/Los_Angeles")),
        CityEntry("292223",    "Dubai",          "United Arab Emirates", TimeZone.getTimeZone("Asia/Dubai")),
        CityEntry("2158177",   "Melbourne",      "Australia",         TimeZone.getTimeZone("Australia/Melbourne")),
        CityEntry("1261481",   "India",          "India",             TimeZone.getTimeZone("Asia/Kolkata")),
        CityEntry("1701668",   "Manila",         "Philippines",       TimeZone.getTimeZone("Asia/Manila")),
        CityEntry("11",        "UTC",            "Time Zone",         TimeZone.getTimeZone("GMT")),
        CityEntry("1835848",   "Seoul",          "South Korea",       TimeZone.getTimeZone("Asia/Seoul")),
        CityEntry("5809844",   "Seattle",        "United States, WA", TimeZone.getTimeZone("America/Los_Angeles")),
        CityEntry("5419384",   "Denver",         "United States, CO", TimeZone.getTimeZone("America/Denver")),
        CityEntry("2759794",   "Amsterdam",      "Netherlands",       TimeZone.getTimeZone("Europe/Amsterdam")),
        CityEntry("4684888",   "Dallas",         "United States, TX", TimeZone.getTimeZone("America/Chicago")),
        CityEntry("12747071",  "Pacific Time",   "Time Zone",         TimeZone.getTimeZone("America/Los_Angeles")),

    )

    /**
     * Holds the latest text passed to search, including an empty string; it is set before any
     * delayed work is scheduled.
     */
    var query: String = ""

    fun search(query: String) {

        this.query = query

        if (query.isEmpty()) {

            // An empty query restores all 21 entries at once, with no delay.
            viewModelScope.launch { _results.value = CityResults(cities) }

        } else {

            // Avoids re-emitting Idle when it is already the current value; a non-empty query then
            // searches on a new Timer 500 ms later, and the previous Timer is cancelled.
            if (results.value != Idle) {
                viewModelScope.launch { _results.value = Idle }
            }

            // Runs the actual search after a short delay.
            timer?.cancel()
            // Example: calls with "Lo" at 0 ms and "Lon" at 300 ms cancel the first Timer, so only
            // the SearchTask for "Lon" is due, at about 800 ms. Each call creates a new Timer with
            // its own background thread.
            timer = Timer().apply { schedule(SearchTask(this@CitySearchViewModel, query), 500) }
        }
    }

    /**
     * Refers only to the most recently created Timer; it stays null until the first non-empty
     * query.
     */
    private var timer: Timer? = null

    override fun onCleared() {
        // Stops a search that is still scheduled from running after the view model is cleared.
        timer?.cancel()
    }

    val history = arrayListOf<CityEntry>()

    /**
     * Starts with the full city list, so collectors see those entries before search is ever
     * called.
     */
    private val _results = MutableStateFlow<CityResults>(CityResults(cities))
    /**
     * Exposes the same MutableStateFlow object as _results, not a read-only view of it.
     */
    val results = _results

}
