/*
 * Draws one hour mark of the time slider's ruler and offers a Composer-taking entry point for it.
 * The composable lays a 24 dp grey tick at the bottom of a one-dp column with the hour number at
 * its top; a tap launches ScrollByHoursCoroutine for that hour in a scope owned by the label's
 * composition.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.timeslider.ScrollByHoursCoroutine
import app.timeslider.TimeSliderViewModel
import kotlinx.coroutines.launch
import runtime.compose

/** An hour mark of the slider's ruler (one dp wide, its number above); a tap scrolls to that hour. */
@Composable
fun HourLabel(hour: Int, viewModel: TimeSliderViewModel) {
    // Cancelled when the label leaves composition, which also cancels a scroll it launched.
    val scope = rememberCoroutineScope()
    // wrapContentWidth(unbounded = true) lets the number measure wider than the 1 dp slot and stay
    // centred over the tick.
    Box(
        Modifier.width(1.dp).fillMaxHeight().wrapContentWidth(unbounded = true)
            .clickable { scope.launch { ScrollByHoursCoroutine(viewModel, hour)() } },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Text("$hour", Modifier.align(Alignment.TopCenter), fontSize = 12.sp)
        Box(Modifier.width(1.dp).height(24.dp).background(Color.DarkGray))
    }
}

fun hourLabel(hour: Int, viewModel: TimeSliderViewModel, composer: Composer) = composer.compose { HourLabel(hour, viewModel) }
