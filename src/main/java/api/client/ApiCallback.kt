/*
 * One callback type serves unrelated jobs chosen by the integer kind, and each branch casts the
 * payload and both arguments to the types that kind expects. Kinds 0 and 1 turn a parsed server
 * reply and error pair into CityEntry results and hand either the result or a message to a nested
 * callback. Kind 5 consumes such a result to update a user city cell view model. Kinds 2, 3 and 4,
 * and every kind above 5, render composable content with the given Composer. A value of the wrong
 * type for its kind fails with ClassCastException.
 */
package api.client

import androidx.compose.runtime.Composer
import I.updateChangedFlags
import androidx.navigation.NavHostController
import unnamed.CityListViewModel
import I3.CityEntry
import i4.CallbackHelper
import city.search.CitySearchViewModel
import city.search.LocationCallback
import R3.UserCityCellViewModel
import R3.CityCellViewModel
import g4.TwoArgCallback
import z2.FuturesKt

import com.google.android.gms.internal.measurement.s1_2

import kotlin.jvm.functions.Function0

import org.json.JSONObject

import java.util.TimeZone

/**
 * Two-argument callback whose behaviour is selected by [kind]: city lookup and search responses,
 * composable content and current-city updates.
 */
class ApiCallback(val kind: Int, val payload: Any) : TwoArgCallback {
    /**
     * The first argument is discarded; only kind and payload are kept.
     */
    constructor(unusedTag: Int, kind: Int, payload: Any) : this(kind, payload)

    override fun invoke(params: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The nested ApiCallback is called with a CityEntry or null and a message or null,
                // the same argument shape that kind 5 reads.
                val response = params as JSONObject?
                val error = p2 as Exception?
                val completionHandler = payload as ApiCallback
                if (error != null) {
                    completionHandler.invoke(null, error.message)
                } else {
                    // When there is no error, the response must be non-null and its "id" must be
                    // an Int, or the casts throw. Region is left empty because this reply is not
                    // read for a country.
                    val dataObject = response!!.getJSONObject("response")
                    val numericId = dataObject["id"] as Int
                    val id = numericId.toString()
                    val name = dataObject["name"] as String
                    val timezone = dataObject["timezone"] as String
                    // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an
                    // unknown zone does not fail here.
                    val tz = TimeZone.getTimeZone(timezone)
                    completionHandler.invoke(CityEntry(id = id, name = name, region = "", timeZone = tz), null)
                }
            }

            1 -> {
                val response = params as JSONObject?
                val error = p2 as Exception?
                val completionHandler = payload as LocationCallback
                if (error != null) {
                    completionHandler.invoke(null, error.message)
                } else {
                    // A null response gives a null list, which is reported as a parse failure
                    // below. Each element of the converted array is read as a map, and "country"
                    // fills the region.
                    val cityEntries = response?.getJSONArray("response")?.let { s1_2.Q(it) }
                        ?.map { item ->
                            val entity = item as Map<String, Any>
                            val id = entity["id"] as Int
                            val idString = id.toString()
                            val name = entity["name"] as String
                            val country = entity["country"] as String
                            val timezone = entity["timezone"] as String
                            val tz = TimeZone.getTimeZone(timezone)
                            CityEntry(id = idString, name = name, region = country, timeZone = tz)
                        }
                    if (cityEntries != null) {
                        completionHandler.invoke(cityEntries, null)
                    } else {
                        completionHandler.invoke(null, "Can't parse server response")
                    }
                }
            }

            2 -> {
                val composer = params as Composer
                (p2 as Int).hashCode()
                // The Int in p2 is cast but its value is not used; the flags passed on come from a
                // fixed constant for each kind.
                val changed = updateChangedFlags(9)
                CallbackHelper.citySearchContent(payload as CitySearchViewModel, composer, changed)
            }

            3 -> {
                val composer = params as Composer
                (p2 as Int).hashCode()
                val changed = updateChangedFlags(1)
                FuturesKt.navigationContent(payload as NavHostController, composer, changed)
            }

            4 -> {
                val composer = params as Composer
                (p2 as Int).hashCode()
                val changed = updateChangedFlags(55)
                s1_2.j(payload as Function0<*>, composer, changed)
            }

            5 -> {
                val entry = params as CityEntry?
                val errorString = p2 as String?
                val dataObject = payload as UserCityCellViewModel
                // Loading is cleared before the outcome is checked. When both entry and error are
                // null, the state is left unchanged.
                dataObject.loading = false
                val events = dataObject.state
                if (errorString != null) {
                    events.value = UserCityCellViewModel.State.Error(errorString)
                } else if (entry != null) {
                    // The new cell model shares this cell's minutes, billing and time formatters,
                    // and its minutes are assigned again after construction.
                    val viewModel = CityCellViewModel(
                        entry,
                        dataObject.minutes,
                        dataObject.billing,
                        dataObject.timeFormatters,
                        true,
                    )
                    viewModel.minutes = dataObject.minutes
                    events.value = UserCityCellViewModel.State.Loaded(viewModel)
                    // The analytics event is sent only on success and carries only the city name.
                    dataObject.analytics.logEvent(
                        "did_update_current_city",
                        mapOf(
                            "city" to entry.name,
                        )
                    )
                }
            }

            else -> {
                // Any kind not matched above, including negative values, renders the ad content.
                val composer = params as Composer
                (p2 as Int).hashCode()
                val changed = updateChangedFlags(1)
                CallbackHelper.adContent(payload as CityListViewModel, composer, changed)
            }
        }
        // Every branch returns Unit, so callers get no result value.
        return Unit
    }
}
