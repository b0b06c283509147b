package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object w1_2 {
    /** The error savedstate's reader raises for a missing or mistyped key (its `keyOrValueNotFoundError` is internal). */
    fun s(key: String): Nothing = throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. " +
            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}
