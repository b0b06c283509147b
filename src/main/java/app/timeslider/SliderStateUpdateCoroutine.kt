/*
 * Runs on each scroll change. It maps the position to a minute of the day, stores it and passes it
 * to onTimeChanged. It plays a tick when the position crosses a multiple of scrollAmountPerDay,
 * and logs the user's first move once.
 */
package app.timeslider

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import J3.AnalyticsFlags

public class SliderStateUpdateCoroutine public constructor(
    private val state: ScrollState,
    private val viewModel: TimeSliderViewModel,
    private val scrollAmountPerDay: Float,
    private val haptic: HapticFeedback,
) {
    public operator fun invoke() {
        val scroll = state.value
        val fullDays = scrollAmountPerDay.toInt()
        val progress = scroll.toFloat()
        // sliderState must be set before this runs, because the !! throws otherwise.
        val maxScroll = viewModel.sliderState!!.maxValue.toFloat()
        // Example: scroll 1200 of maxValue 2400 gives 0.5, which becomes 720 minutes.
        val minuteOfDay = progress / maxScroll
        // Position mapped onto the 1440 minutes of a day
        val mins = round(minuteOfDay * 1440).toInt()
        viewModel.minutesOfDay = mins
        val cb = viewModel.onTimeChanged
        cb?.invoke(mins)

        // lastMinute holds the previous scroll position, not a minute, and is overwritten below
        // after the comparison.
        val prev = viewModel.lastMinute
        val d = fullDays.toFloat()
        val f = progress / d
        // hmult and m are the multiples of d at or above and at or below the position; with d 100,
        // prev 250 and scroll 310, m is 300 and the forward test fires.
        val hmult = ceil(f) * d
        val m = floor(f) * d
        // Tick whenever the slider crosses an hour mark
        val emit = scroll in -1..(fullDays * 24) + 1 &&
            (scroll < prev && progress <= hmult && prev > hmult || scroll > prev && progress >= m && prev < m)

        viewModel.lastMinute = scroll
        if (emit) {
            haptic.performHapticFeedback(HapticFeedbackType.SegmentTick)
        }
        // Only user-driven scrolls count, and the flag keeps the event to one log while it stays
        // set.
        val interacted = state.lastScrolledBackward || state.lastScrolledForward
        if (interacted) {
            val flags = viewModel.analytics.flags as AnalyticsFlags
            if (!flags.timeSliderMoveLogged) {
                flags.timeSliderMoveLogged = true
                viewModel.analytics.logEvent("did_move_time_slider", null)
            }
        }
    }
}
