/*
 * Animates the view model's slider to hours/24 of its maxValue, rounded up; for example, 6 hours
 * of 2400 gives 600. sliderState must already be set.
 */
package app.timeslider

import kotlin.math.ceil

public class ScrollByHoursCoroutine public constructor(
    private val viewModel: TimeSliderViewModel,
    private val hours: Int,
) {
    public suspend operator fun invoke() {
        val sliderState = viewModel.sliderState!!
        val f = sliderState.maxValue.toFloat()
        val target = ceil(this.hours.toFloat() / 24 * f)
        sliderState.animateScrollTo(target.toInt())
    }
}
