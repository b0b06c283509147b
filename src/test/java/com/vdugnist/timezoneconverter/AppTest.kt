/*
 * Base class for the app tests. Each test starts MainActivity through ActivityScenario under
 * Robolectric, talks to one CityServer shared by all tests in the JVM, and captures analytics
 * uploads with a small HTTP server on the loopback address. resetServices runs before every test
 * to point ApiClient at that server and reset the Purchases and LevelPlay switches. launch then
 * seeds saved cities, the start count and an optional device location before starting the
 * activity. Helpers wait for text on screen and read back uploaded events by name.
 */
package com.vdugnist.timezoneconverter

import H3.MultiRoleHolder
import I3.CityEntry
import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import api.client.ApiClient
import cityserver.CityServer
import com.revenuecat.purchases.Purchases
import com.sun.net.httpserver.HttpServer
import com.unity3d.mediation.LevelPlay
import org.json.JSONObject
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** Starts MainActivity as a user would, against the stand-in city server and a local analytics endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppTest {
    /**
     * Created empty, so the activity is started by launch rather than by the rule, after the
     * stored data has been seeded.
     */
    @get:Rule val compose = createEmptyComposeRule()
    val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only inside launch through onActivity; reading it before launch throws.
     */
    lateinit var activity: MainActivity
    lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun resetServices() {
        ApiClient.baseUrl = cityServer.url
        Purchases.annualPrice = null
        Purchases.purchaseCancelled = false
        Purchases.purchaseErrorMessage = null
        LevelPlay.initSucceeds = true
        // Locked because the analytics server's handler appends to the same list from its own
        // thread.
        synchronized(uploads) { uploads.clear() }
    }

    /** Saves [cities], sets the start count and the device location, then starts the app. */
    fun launch(vararg cities: CityEntry, starts: Int = 0, latitude: Double? = null, longitude: Double = 0.0) {
        // Written before the activity starts, so the app finds these cities and this start count
        // on its first read.
        MultiRoleHolder(app).apply { saveCityList(cities.toList()); flags.count = starts }
        if (latitude != null) {
            // Grants coarse location and plants a last known GPS fix, for example 35.68, 139.70 in
            // ClockScreenTest.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
                LocationManager.GPS_PROVIDER, Location("gps").also { it.latitude = latitude; it.longitude = longitude })
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        compose.waitForIdle()
    }

    /**
     * True when at least one node in the merged tree has exactly this text.
     */
    fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * waitUntil throws if the condition is still false after 5000 ms.
     */
    fun waitFor(condition: () -> Boolean) = compose.waitUntil(5000, condition)

    /** Uploads what the app logged and returns the uploaded events named [name]. */
    fun events(name: String): List<JSONObject> {
        // Flushes the app's queued events first. The filter then sees only what reached the
        // analytics server by the time flush returns.
        activity.analytics.dispatcher.flush()
        return synchronized(uploads) { uploads.filter { it.getString("event_type") == name } }
    }

    companion object {
        /**
         * Started once when the companion is initialised, and shared by every test and subclass.
         */
        val cityServer: CityServer = CityServer.start()
        val uploads = mutableListOf<JSONObject>()

        init {
            // Port 0 lets the system pick a free port, which is read back for the system property
            // below.
            val analytics = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            analytics.createContext("/") { exchange ->
                val events = JSONObject(exchange.requestBody.reader().readText()).getJSONArray("events")
                synchronized(uploads) { for (i in 0 until events.length()) uploads += events.getJSONObject(i) }
                // Content length 2 matches the two bytes of "{}" written next.
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            analytics.start()
            // Publishes the chosen port as the timezone.analytics.url system property before any
            // test launches the app.
            System.setProperty("timezone.analytics.url", "http://127.0.0.1:${analytics.address.port}/")
        }

        /**
         * Fixed entries with ids "1" to "3" that tests save as cities and use to compute expected
         * times.
         */
        val tokyo = CityEntry("1", "Tokyo", "Japan", TimeZone.getTimeZone("Asia/Tokyo"))
        val london = CityEntry("2", "London", "United Kingdom", TimeZone.getTimeZone("Europe/London"))
        val newYork = CityEntry("3", "New York", "United States, NY", TimeZone.getTimeZone("America/New_York"))

        /** The time a cell shows for [minutes] of today in the device's zone. */
        fun timeAt(minutes: Long, city: CityEntry): String =
            ZonedDateTime.of(LocalDate.now(), LocalTime.MIDNIGHT, ZoneId.systemDefault()).plusMinutes(minutes)
                .withZoneSameInstant(city.timeZone.toZoneId()).format(DateTimeFormatter.ofPattern("HH:mm"))
    }
}
