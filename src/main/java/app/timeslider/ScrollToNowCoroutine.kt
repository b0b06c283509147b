/*
 * Wraps the view model's scrollToCurrentTime as a suspend call.
 */
package app.timeslider

public class ScrollToNowCoroutine public constructor(
    private val viewModel: TimeSliderViewModel,
) {
    public suspend operator fun invoke() {
        viewModel.scrollToCurrentTime()
    }
}
