/*
 * Supplies a shared, no-argument factory that creates a new TimeSliderScreen on each invoke call.
 */
package app.screens2

import screens.TimeSliderScreen

public class TimeSliderScreenFactory private constructor() : Function0<TimeSliderScreen> {
    override fun invoke(): TimeSliderScreen {
        return TimeSliderScreen()
    }

    public companion object {
        public val INSTANCE: TimeSliderScreenFactory = TimeSliderScreenFactory()
    }
}
