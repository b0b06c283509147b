/*
 * Checks the settings screen. Each legal link starts an ACTION_VIEW intent for its page under the
 * city server's url and logs its own event. Unlock opens the paywall, logged with source
 * "settings".
 */
package com.vdugnist.timezoneconverter

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    @Test
    fun linksOpenTheirPagesAndLogAndUnlockOpensThePaywall() {
        launch()
        compose.onNodeWithContentDescription("Settings").performClick()
        for ((link, page, event) in listOf(Triple("Terms of Use", "tos.html", "did_open_tos"), Triple("Privacy Policy", "pp.html", "did_open_pp"))) {
            compose.onNodeWithText(link).performClick()
            // nextStartedActivity takes the intent off Robolectric's queue, so each loop step
            // reads the one its own click started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // Pages resolve against cityServer.url; for example, Terms of Use opens that url
            // followed by tos.html.
            assertEquals(cityServer.url + page, intent.dataString)
            assertEquals(1, events(event).size)
        }
        compose.onNodeWithText("Unlock").performClick()
        compose.waitForIdle()
        assertTrue(shows("Restore purchases"))
        assertEquals("settings", events("did_open_paywall").single().getJSONObject("event_properties")["source"])
    }
}
