package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object s1_2 {
    // -- library plumbing --
    /** savedstate's `SavedStateReader.getSavedState(key)` on [state] (a missing key fails). */
    fun D(key: String, state: android.os.Bundle): android.os.Bundle = readSavedState(key, state)

    /** savedstate's `SavedStateReader.getSavedStateList(key)` on [state] (a missing key fails). */
    fun E(key: String, state: android.os.Bundle): List<android.os.Bundle> = readSavedStateList(key, state)


    // -- location and city API --


    // -- compose bridges --


    // -- app screens --

}
