/*
 * Tests the time slider from both ends. One test drags the ruler through its semantics scroll
 * action, then checks the minutes-of-day value, each city's shown time and the analytics events,
 * and finally presses the current-time button. The other test scrolls the slider state directly
 * and runs the slider's update step after each move. A counting haptic feedback checks that a tick
 * fires only when an hour boundary is crossed.
 */
package com.vdugnist.timezoneconverter

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.unit.dp
import app.timeslider.SliderStateUpdateCoroutine
import com.google.android.gms.internal.measurement.Y1_2
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalTime
import kotlin.math.abs

class TimeSliderTest : AppTest() {
    /**
     * A getter, so every read goes through the current activity's state after launch instead of
     * holding one captured earlier.
     */
    private val slider get() = activity.appState.citySelector

    /** Drags the ruler to [minutes] of the day, as a user's scroll gesture does. */
    private fun scrollTo(minutes: Int) {
        val state = slider.sliderState!!
        // Linear share of the ruler: 18 * 60 = 1080 of 1440 minutes is 0.75, so with a maxValue
        // of, say, 2000 the target is 1500.
        val target = minutes / 1440f * state.maxValue
        // ScrollBy takes a relative offset, hence target minus the current value; onNode expects
        // exactly one node with a horizontal scroll range.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(target - state.value, 0f) }
        // Lets the scroll and the resulting state changes settle before the caller reads
        // minutesOfDay.
        compose.waitForIdle()
    }

    @Test
    fun movingTheSliderShowsEveryCityAtThatMomentAndCurrentTimeReturns() {
        // Only Tokyo and New York are passed as cities, yet London is awaited next, so the test
        // expects the given coordinates to bring London in.
        launch(tokyo, newYork, latitude = 51.5, longitude = -0.12)
        Purchases.sharedInstance.grantSubscriptionForTest("pro")
        waitFor { shows("London") }
        scrollTo(18 * 60)
        // Minutes of the day, not seconds.
        assertEquals(18 * 60, slider.minutesOfDay)
        // The city name is the assertion message, so a failure says which city showed the wrong
        // time.
        for (city in listOf(tokyo, newYork, london)) assertTrue(city.name, shows(timeAt(18 * 60L, city)))
        scrollTo(6 * 60)
        // Two moves have been made, but only one did_move_time_slider event is expected.
        assertEquals(1, events("did_move_time_slider").size)

        compose.onNodeWithText("CURRENT TIME").performClick()
        compose.waitForIdle()
        // Allows one minute either way, since the clock can turn to the next minute between the
        // click and this read.
        assertTrue(abs(slider.minutesOfDay - Y1_2.r(LocalTime.now())) <= 1)
        assertEquals(1, events("did_press_current_time").size)
    }

    @Test
    fun aTickAtEachHourCrossed() {
        launch()
        val state = slider.sliderState!!
        // The test counts 60 dp of scroll as one hour of the ruler.
        val hour = with(compose.density) { 60.dp.toPx() }
        var ticks = 0
        // Replaces the device haptics with a counter, so each tick the update step requests can be
        // counted.
        val haptic = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) { ticks++ }
        }
        val update = SliderStateUpdateCoroutine(state, slider, hour, haptic)
        fun moveTo(position: Float) {
            // scrollTo is a suspend call, so it runs under runBlocking; the pixel position is
            // truncated to Int.
            runBlocking { state.scrollTo(position.toInt()) }
            update()
        }
        moveTo(hour * 3 + 5)
        // The first move only sets a starting point, so any tick it caused is cleared.
        ticks = 0
        moveTo(hour * 3 + 20)
        // Moving from 3h+5 to 3h+20 stays inside hour three, so there is no tick.
        assertEquals(0, ticks)
        moveTo(hour * 4 + 5)
        // Moving from 3h+20 to 4h+5 crosses the 4h boundary once.
        assertEquals(1, ticks)
        moveTo(hour * 3 + 30)
        // Moving back from 4h+5 to 3h+30 crosses 4h downward, which also counts.
        assertEquals(2, ticks)
    }
}
