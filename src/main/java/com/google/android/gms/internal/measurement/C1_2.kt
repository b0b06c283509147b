package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object C1_2 {
    // -- library plumbing --


    // -- location and city API --


    // -- compose bridges --


    // -- app screens --
    /** An hour mark of the time slider's ruler. */
    fun d(hour: Int, viewModel: app.timeslider.TimeSliderViewModel, composer: runtime.Composer, changed: Int) =
        screens.hourLabel(hour, viewModel, composer)

}
