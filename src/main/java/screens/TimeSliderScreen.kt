/*
 * Shows the time slider: a horizontally scrolled hour ruler and a button that returns to the
 * current time. Content creates the scroll state at the view model's minute of the day and hands
 * it to the view model. It then starts one effect that waits for the ruler to be measured and runs
 * SliderStateUpdateCoroutine on every scroll offset change.
 */
package screens

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.screens.ContentLambda
import app.timeslider.CurrentTimeButtonContent
import app.timeslider.ScrollToNowCoroutine
import app.timeslider.SliderStateUpdateCoroutine
import app.timeslider.TimeSliderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The time slider: an hour ruler, 0 to 24, scrolled sideways; one dp of ruler is one minute of the
 * day, so an hour is [HOUR_WIDTH]. It starts at the view model's minute of the day.
 */
class TimeSliderScreen {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(viewModel: TimeSliderViewModel) {
        val density = LocalDensity.current
        val haptic = LocalHapticFeedback.current
        val scope = rememberCoroutineScope()
        // Offset in px: minute 630 at density 2 is 630 dp, so 1260 px; only the first composition
        // uses this value.
        val scrollState = rememberScrollState(with(density) { viewModel.minutesOfDay.dp.roundToPx() })
        viewModel.sliderState = scrollState
        // Keyed on the scroll state, so recomposition does not restart the collector.
        LaunchedEffect(scrollState) {
            // Scroll offsets are in px, so the hour width is converted too: 120 px at density 2.
            val update = SliderStateUpdateCoroutine(scrollState, viewModel, with(density) { HOUR_WIDTH.toPx() }, haptic)
            // The ruler's length is known once it is measured.
            snapshotFlow { scrollState.maxValue }.first { it != Int.MAX_VALUE }
            // snapshotFlow emits only when the offset changes, so update runs once per new
            // position.
            snapshotFlow { scrollState.value }.collect { update() }
        }
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            BoxWithConstraints(Modifier.fillMaxWidth().height(56.dp), content = ContentLambda(scrollState, 2, viewModel) as @Composable BoxWithConstraintsScope.() -> Unit)
            TextButton(onClick = { scope.launch { ScrollToNowCoroutine(viewModel)() } }, content = CurrentTimeButtonContent.INSTANCE)
        }
    }

    companion object {
        val HOUR_WIDTH = 60.dp
    }
}
