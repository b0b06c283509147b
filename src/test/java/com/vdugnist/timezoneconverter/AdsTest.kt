/*
 * Checks the ad SDK start-up and the ad banner row. It counts how often LevelPlay initialisation
 * runs on success and on failure. It also checks when the row becomes visible for a user without a
 * subscription, that a banner click is logged, and that a subscription removes the row. The banner
 * is found by walking the activity's view tree, while the row's visibility is read from
 * activity.appState.visibleState.
 */
package com.vdugnist.timezoneconverter

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import com.revenuecat.purchases.Purchases
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class AdsTest : AppTest() {
    /**
     * Depth-first search from the window's decor view; returns the first LevelPlayBannerAdView
     * found, or null when none is attached.
     */
    private fun banner(view: View = activity.window.decorView): LevelPlayBannerAdView? = when (view) {
        is LevelPlayBannerAdView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun initRunsOnceOnSuccessAndThreeTimesOnFailure() {
        val before = LevelPlay.initCount
        launch()
        ShadowLooper.idleMainLooper()
        assertEquals(before + 1, LevelPlay.initCount)
        LevelPlay.initSucceeds = false
        // Closing the scenario lets the next launch build a fresh activity, which starts
        // initialisation again with initSucceeds now false.
        scenario.close()
        launch()
        ShadowLooper.idleMainLooper()
        // A failing start-up is tried three times within one launch, so the count rises from
        // before + 1 to before + 4.
        assertEquals(before + 4, LevelPlay.initCount)
    }

    @Test
    fun adRowShowsForFreeUsersAfterTwoStartsAndASubscriptionHidesIt() {
        // starts = 2 stores two earlier starts before the launch, and at that count the row is
        // expected to be visible.
        launch(starts = 2)
        assertTrue(activity.appState.visibleState.value)
        ShadowLooper.idleMainLooper()
        banner()!!.performClick()
        assertEquals(1, events("did_click_on_ad").size)
        // The row's add button is its only control with neither text nor description.
        compose.onNode(hasClickAction() and SemanticsMatcher("unlabelled") {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }).performClick()
        compose.waitForIdle()
        assertTrue(shows("Search city"))

        // Granting the subscription must hide the row and take the banner view out of the tree.
        Purchases.sharedInstance.grantSubscriptionForTest("pro")
        compose.waitForIdle()
        assertFalse(activity.appState.visibleState.value)
        assertNull(banner())
    }

    @Test
    fun adRowRule() {
        // With a single stored start the row stays hidden at first.
        launch(starts = 1)
        val list = activity.appState
        assertFalse(list.visibleState.value)
        // The start count is raised to 3, yet visibility still depends on ready. refreshVisibility
        // recomputes the state: ready false keeps the row hidden and ready true shows it.
        list.analytics.flags.count = 3
        list.ready = false
        list.refreshVisibility()
        assertFalse(list.visibleState.value)
        list.ready = true
        list.refreshVisibility()
        assertTrue(list.visibleState.value)
    }
}
