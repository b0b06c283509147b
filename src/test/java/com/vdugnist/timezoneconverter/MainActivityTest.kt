/*
 * Tests the main activity as a whole. The app must start on the clock and reach each screen and
 * come back. It also checks the layouts drawn at start and that saved cities and stored flags
 * survive a restart. Logged analytics events must reach the upload once the activity leaves the
 * foreground.
 */
package com.vdugnist.timezoneconverter

import H3.MultiRoleHolder
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun startsOnTheClockAndWalksEveryRoute() {
        launch()
        assertTrue(shows("CURRENT TIME"))
        // Light status bar appearance means the bar's icons are drawn dark.
        assertTrue(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        // Each pair holds a button's content description and a text its screen shows; Back must
        // return to the clock every time.
        for ((button, shown) in listOf("Settings" to "Terms of Use", "Add city" to "Search city", "remove ads" to "Restore purchases")) {
            compose.onNodeWithContentDescription(button).performClick()
            compose.waitForIdle()
            assertTrue(shown, shows(shown))
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            assertTrue(shows("CURRENT TIME"))
        }
        // Only the paywall visit logs did_open_paywall, with source "clock" because it was opened
        // from the clock screen.
        assertEquals("clock", events("did_open_paywall").single().getJSONObject("event_properties")["source"])
    }

    @Test
    fun handEmittedLayoutsRender() {
        launch()
        // The ruler row with its hour marks, and the user's cell as a spinner box while no location is known.
        for (hour in 0..24) assertTrue(shows("$hour"))
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }

    @Test
    fun savedCitiesAndFlagsSurviveARestart() {
        launch(tokyo)
        // The id is read from the live analytics object, then compared with what a fresh
        // MultiRoleHolder reads back from storage.
        val userId = activity.analytics.flags.userId
        scenario.close()
        scenario = androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        assertTrue(shows("Tokyo"))
        val flags = MultiRoleHolder(app).flags
        // launch stores a count of 0, and the two starts in this test raise it to 2; the user id
        // is kept between them.
        assertEquals(listOf(2, userId), listOf(flags.count, flags.userId))
    }

    @Test
    fun loggedEventsReachTheUploadWhenTheAppGoesToTheBackground() {
        launch()
        activity.analytics.logEvent("test_event", mapOf("city" to "Tokyo"))
        // Moving to CREATED takes the activity through onPause and onStop. No flush is called
        // here, so the upload must come from that transition.
        scenario.moveToState(Lifecycle.State.CREATED)
        waitFor { synchronized(uploads) { uploads.any { it.getString("event_type") == "test_event" } } }
        val event = synchronized(uploads) { uploads.first { it.getString("event_type") == "test_event" } }
        assertEquals("Tokyo", event.getJSONObject("event_properties")["city"])
        // The event's user_id must equal the id held in the app's flags.
        assertEquals(activity.analytics.flags.userId, event["user_id"])
    }
}
