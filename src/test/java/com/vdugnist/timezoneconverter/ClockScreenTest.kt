/*
 * Covers the clock screen. Saved cities appear locked until a subscription is granted, then show
 * their region and time in saved order. The user's own cell resolves a device location to the
 * nearest city or shows the lookup error. Deleting a city asks first and persists across a
 * restart. Expected times come from AppTest.timeAt with the minute value held by the app's city
 * selector, so the check matches what the screen shows.
 */
package com.vdugnist.timezoneconverter

import R3.UserCityCellViewModel
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClockScreenTest : AppTest() {
    /**
     * Top edge, in root coordinates, of the single node with this text; a smaller value is higher
     * on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun savedCitiesAreLockedUntilSubscribedThenShowTheirTimeInOrder() {
        launch(tokyo, london, newYork)
        // One Unlock label per saved city, three in all.
        assertEquals(3, compose.onAllNodesWithText("Unlock").fetchSemanticsNodes().size)
        Purchases.sharedInstance.grantSubscriptionForTest("pro")
        compose.waitForIdle()
        assertFalse(shows("Unlock"))
        val minutes = activity.appState.citySelector.minutesOfDay.toLong()
        for (city in listOf(tokyo, london, newYork)) {
            assertTrue(shows(city.region))
            // Example: with minutes 600 and the device zone UTC, Tokyo shows 19:00 and London
            // shows 10:00, or 11:00 in summer time.
            assertTrue(city.name, shows(timeAt(minutes, city)))
        }
        assertTrue(top("Tokyo") < top("London") && top("London") < top("New York"))
    }

    @Test
    fun userCellShowsTheNearestCityAndLogsIt() {
        // These coordinates lie near Tokyo. The city name appears only after the lookup, hence the
        // wait.
        launch(latitude = 35.68, longitude = 139.70)
        waitFor { shows("Tokyo") }
        assertTrue(shows(timeAt(activity.appState.citySelector.minutesOfDay.toLong(), tokyo)))
        assertEquals("Tokyo", events("did_update_current_city").single().getJSONObject("event_properties")["city"])
    }

    @Test
    fun userCellShowsTheLookupError() {
        // A latitude of 123 is outside ±90, so the cell switches to its Error state with this
        // message.
        launch(latitude = 123.0)
        waitFor { shows("Coordinates out of range") }
        assertTrue(activity.appState.userCityCellViewModel.state.value is UserCityCellViewModel.State.Error)
    }

    @Test
    fun deleteAsksFirstAndLasts() {
        launch(tokyo, london)
        // A long press opens the confirmation, and Cancel leaves the city in place.
        compose.onNodeWithText("Tokyo").performTouchInput { longClick() }
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertTrue(shows("Tokyo"))
        compose.onNodeWithText("Tokyo").performTouchInput { longClick() }
        assertTrue(shows("Delete Tokyo?"))
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()
        assertFalse(shows("Tokyo"))
        // Restarting the activity shows the deletion was stored, not just removed from the screen.
        scenario.close()
        scenario = androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        assertTrue(shows("London") && !shows("Tokyo"))
    }
}
