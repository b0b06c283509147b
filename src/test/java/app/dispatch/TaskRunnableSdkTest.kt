/*
 * Checks that TaskRunnable passes its three arguments to the right ad or billing SDK body for each
 * kind. Each listener and callback appends what it receives to got, so one list assertion checks
 * both the values delivered and the order in which the kinds ran. View kinds are checked by the
 * views they change, and init kinds by the listener they call.
 */
package app.dispatch

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import billing.BillingConnection
import com.ironsource.*
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.*
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** TaskRunnable kinds 0 and 3 to 14 hand their arguments to the ad and billing SDK bodies. */
@RunWith(RobolectricTestRunner::class)
class TaskRunnableSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any?>()
    private val adListener = object : LevelPlayBannerAdViewListener {
        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) { got += adInfo.placementName }
        override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) { got += adInfo to error }
    }

    /**
     * Runs the body on this thread, then drains the main looper so that work it posted there has
     * finished before the assertions.
     */
    private fun run(a: Any?, b: Any?, c: Any?, kind: Int) {
        TaskRunnable(a, b, c, kind).run()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun billingKinds() {
        // Robolectric's resolver stores this ANDROID_ID, which kind 0 reports under androidId.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "id1")
        run(GoogleDeviceIdentifiersFetcher(), app, { ids: Map<String, String> -> got += ids }, 0)
        val connection = BillingConnection(true)
        val answered = AtomicBoolean()
        // Kind 14 sends true to the callback, sets the flag and leaves the connection not ready.
        run(connection, answered, Callback<Boolean> { got += it }, 14)
        assertEquals(listOf(mapOf("androidId" to "id1"), true), got)
        assertTrue(answered.get())
        assertFalse(connection.isReady)
    }

    @Test
    fun adEventKinds() {
        val event = zg()
        val impression = ImpressionData()
        val info = LevelPlayAdInfo("unit")
        val error = LevelPlayAdError(1, "e")
        run(b7(), vj { got += it }, event, 3)
        run(c5(), ImpressionDataListener { got += it }, impression, 4)
        run(info, error, gl(adListener), 5)
        // The "clock" entry is a String, so it comes from adListener's onAdDisplayed, which
        // records the placement name.
        run(Robolectric.buildActivity(Activity::class.java).get(), jl("unit", adListener), "clock", 7)
        // Kind 8 takes error and info in the reverse order of kind 5, yet records the same pair.
        run(jl("unit", adListener), error, info, 8)
        run(o4_2(), "id", o4_2.d { got += it }, 9)
        assertEquals(listOf(event, impression, info to error, "clock", info to error, "id"), got)
    }

    @Test
    fun adViewKinds() {
        val binder = AdapterNativeAdViewBinder().apply { titleView = TextView(app) }
        // Kind 6 copies the native ad's title into the binder's title view.
        run(`in`(), AdapterNativeAdData("Title"), binder, 6)
        assertEquals("Title", binder.titleView!!.text.toString())
        val old = View(app)
        val new = View(app)
        val container = v6(app).apply { addView(old) }
        // Kind 10 swaps the old child for the new one, leaving one child.
        run(container, old, new, 10)
        assertTrue(container.childCount == 1 && container.getChildAt(0) === new)
        val frame = w5(app)
        val params = FrameLayout.LayoutParams(10, 20)
        // Kind 11 adds the view to the frame with the given layout params.
        run(frame, old, params, 11)
        assertTrue(old.parent === frame && old.layoutParams === params)
    }

    @Test
    fun initKinds() {
        val request = LevelPlayInitRequest.Builder("key").withUserId("user").build()
        run(InitRequest("key"), app, object : InitListener {
            override fun onInitSuccess() { got += "legacy" }
            override fun onInitFailed(error: LevelPlayAdError) {}
        }, 12)
        // Kind 13 hands its listener a configuration equal to the built request, while kind 12
        // signals success with no value.
        run(app, request, object : LevelPlayInitListener {
            override fun onInitSuccess(configuration: LevelPlayInitRequest) { got += configuration }
            override fun onInitFailed(error: LevelPlayAdError) {}
        }, 13)
        assertEquals(listOf("legacy", request), got)
    }
}
