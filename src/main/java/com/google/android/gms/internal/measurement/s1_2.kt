package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object s1_2 {
    /** savedstate's `SavedStateReader.getSavedState(key)` on [state] (a missing key fails). */
    fun D(key: String, state: android.os.Bundle): android.os.Bundle = readSavedState(key, state)

    /** savedstate's `SavedStateReader.getSavedStateList(key)` on [state] (a missing key fails). */
    fun E(key: String, state: android.os.Bundle): List<android.os.Bundle> = readSavedStateList(key, state)

    /** Amplitude's HttpResponse.createHttpResponse: one upload answer from its status code and body. */
    @JvmStatic
    fun v(code: Int, body: String?): analytics.ComponentBase = analytics.ComponentBase(code, body)

    /** A JSON array as a list in which each JSON object becomes a map of its keys. */
    fun Q(array: org.json.JSONArray): List<Any?> = List(array.length()) { i ->
        val item = array.get(i)
        if (item is org.json.JSONObject) item.keys().asSequence().associateWith { item.get(it) } else item
    }

    /**
     * foundation's `Image(painter, ...)` with the colour filter pruned; `default` is Image's mask
     * (bit n = parameter n defaulted).
     */
    fun a(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?,
        modifier: androidx.compose.ui.Modifier?, alignment: androidx.compose.ui.Alignment?,
        contentScale: androidx.compose.ui.layout.ContentScale?, alpha: Float, composer: Composer,
        changed: Int, default: Int
    ) {
        fun given(index: Int) = default and (1 shl index) == 0
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.Image(
                painter, contentDescription,
                modifier = modifier?.takeIf { given(2) } ?: androidx.compose.ui.Modifier,
                alignment = alignment?.takeIf { given(3) } ?: androidx.compose.ui.Alignment.Center,
                contentScale = contentScale?.takeIf { given(4) } ?: androidx.compose.ui.layout.ContentScale.Fit,
                alpha = if (given(5)) alpha else androidx.compose.ui.graphics.DefaultAlpha,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** The settings screen. */
    fun h(
        account: account.AccountViewModel,
        navController: NavHostController,
        settingsViewModel: settings.SettingsViewModel,
        context: android.content.Context,
        composer: Composer,
        changed: Int,
    ) = settings.settingsScreen(account, navController, settingsViewModel, context, composer)

    /** The settings screen's unlock row. */
    fun j(onClick: kotlin.jvm.functions.Function0<*>, composer: Composer, changed: Int) = settings.unlockRow(onClick, composer, changed)

    fun q(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
