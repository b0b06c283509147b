package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object Y1_2 {
    // -- library plumbing --


    // -- location and city API --


    // -- compose bridges --


    // -- app screens --
    /** Minute of the day of [time]. */
    fun r(time: java.time.LocalTime): Int = time.hour * 60 + time.minute

}
