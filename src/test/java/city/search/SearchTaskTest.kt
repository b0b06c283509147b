/*
 * Checks that CitySearchViewModel publishes only the answer for the later of two back-to-back
 * searches, and that a reply arriving afterwards for the earlier query changes nothing. The test
 * runs against a local CityServer whose url goes into ApiClient.baseUrl. It drives the main looper
 * by hand, so queued results are delivered only when the test lets them.
 */
package city.search

import H3.MultiRoleHolder

import android.os.Looper

import api.client.AdBannerListener
import api.client.ApiClient

import cityserver.CityServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTaskTest {
    @Test
    fun publishesTheLatestQueryAndDropsStaleAnswers() {
        val server = CityServer.start()
        ApiClient.baseUrl = server.url
        val holder = MultiRoleHolder(RuntimeEnvironment.getApplication())
        val vm = CitySearchViewModel(holder, AdBannerListener(holder), holder)
        val main = shadowOf(Looper.getMainLooper())
        vm.search("par")
        vm.search("tok")
        main.idle()
        // Right after both calls and one idle pass the results are still the same Idle object, so
        // no answer is published synchronously.
        assertSame(Idle, vm.results.value)
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms. Each round sleeps 10 ms and then drains the main looper,
        // because results change only when queued main-looper work runs.
        while (vm.results.value === Idle && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            main.idle()
        }
        assertEquals(listOf("Tokyo"), vm.results.value.cities.map { it.name })
        // Hands a late reply, tagged with the superseded query "par", straight to a
        // LocationCallback; the list must still hold only Tokyo.
        LocationCallback(vm, "par").invoke(null, "late")
        assertEquals(listOf("Tokyo"), vm.results.value.cities.map { it.name })
        server.stop()
    }
}
