package H3

import I3.CityEntry
import J3.AnalyticsFlags
import android.content.Context
import config.ActivityLogger
import events.ServerEvent
import org.json.JSONArray
import org.json.JSONObject
import tracking.LogDispatcher
import java.util.TimeZone

/**
 * One holder for three roles: it hands analytics events to the upload pipeline, keeps the
 * per-install flags, and stores the user's city list in the app's preferences.
 */
class MultiRoleHolder(context: Context) {
    private val prefs = context.getSharedPreferences("timezone_converter", Context.MODE_PRIVATE)

    val flags = AnalyticsFlags(prefs)

    /** The upload endpoint is a setting; runs and tests point it at a server on this machine. */
    val dispatcher = LogDispatcher(
        ActivityLogger("YOUR_ANALYTICS_API_KEY").apply { serverUrl = System.getProperty("timezone.analytics.url") }
    )

    fun logEvent(name: String, params: Map<String, Any?>?) {
        dispatcher.process(ServerEvent().apply {
            eventType = name
            eventProperties = params?.toMutableMap()
            userId = flags.userId
        })
    }

    /** Cities in the order they were added. */
    fun readCityList(): MutableList<CityEntry> {
        val array = JSONArray(prefs.getString("cities", "[]"))
        return MutableList(array.length()) { i ->
            val city = array.getJSONObject(i)
            CityEntry(city.getString("id"), city.getString("name"), city.getString("region"), TimeZone.getTimeZone(city.getString("zone")))
        }
    }

    fun saveCityList(cities: List<CityEntry>) {
        val array = JSONArray()
        for (city in cities) {
            array.put(JSONObject().put("id", city.id).put("name", city.name).put("region", city.region).put("zone", city.timeZone.id))
        }
        prefs.edit().putString("cities", array.toString()).apply()
    }
}
