/*
 * Runs ApiClient's city requests against a local CityServer under Robolectric and checks the JSON
 * or error message that the callback receives. ApiClient.baseUrl is shared, so each test first
 * points it at this instance's server, and the server stops after the test.
 */
package api.client

import H3.MultiRoleHolder

import android.os.Looper

import cityserver.CityServer

import g4.TwoArgCallback

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server.
     */
    private val server = CityServer.start()
    private val parser = AdBannerListener(MultiRoleHolder(RuntimeEnvironment.getApplication()))

    @Before
    fun pointAtServer() {
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    /** What reached the callback, which must run on the main thread. */
    private fun deliver(request: (TwoArgCallback) -> Unit): Pair<JSONObject?, String?> {
        var got: Pair<JSONObject?, String?>? = null
        request { result, error ->
            assertEquals(Looper.getMainLooper().thread, Thread.currentThread())
            got = result as JSONObject? to (error as Exception?)?.message
        }
        val end = System.currentTimeMillis() + 5000
        // Polls for at most 5 s, idling the main looper so that callbacks posted to it run.
        while (got == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If no callback came in time, got!! throws and the test fails.
        return got!!
    }

    @Test
    fun searchCities() {
        val (json, error) = deliver { ApiClient.searchCities("new york", parser, it) }
        assertNull(error)
        val city = json!!.getJSONArray("response").let { assertEquals(1, it.length()); it.getJSONObject(0) }
        assertEquals(listOf(5128581, "New York", "America/New_York"), listOf(city["id"], city["name"], city["timezone"]))
    }

    @Test
    fun lookupCityAndServerError() {
        assertEquals("Paris", deliver { ApiClient.lookupCity(48.86, 2.34, parser, it) }.first!!.getJSONObject("response")["name"])
        // Latitude 95 is beyond 90, so the server's error message arrives instead of JSON.
        assertEquals("Coordinates out of range", deliver { ApiClient.lookupCity(95.0, 0.0, parser, it) }.second)
    }
}
