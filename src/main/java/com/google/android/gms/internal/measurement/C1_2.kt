package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composer

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object C1_2 {
    /** Compose's `painterResource(id)`. */
    fun C(id: Int, composer: Composer, changed: Int): androidx.compose.ui.graphics.painter.Painter {
        val body: @androidx.compose.runtime.Composable () -> androidx.compose.ui.graphics.painter.Painter =
            { androidx.compose.ui.res.painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> androidx.compose.ui.graphics.painter.Painter)(composer, 1)
    }

    /** An hour mark of the time slider's ruler. */
    fun d(hour: Int, viewModel: app.timeslider.TimeSliderViewModel, composer: Composer, changed: Int) =
        screens.hourLabel(hour, viewModel, composer)
}
