/*
 * Exercises the add-city screen through its Compose UI. The screen is opened from the clock by the
 * "Add city" button, queries are typed into its single text field, and results come from the city
 * server set up by AppTest. One test covers the preset list, the loading spinner, the debounced
 * results and saving a picked city. The other points ApiClient at a path the server does not serve
 * and expects the error text.
 */
package com.vdugnist.timezoneconverter

import H3.MultiRoleHolder
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import api.client.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AddCityTest : AppTest() {
    /**
     * Clears the field before typing, so each query replaces the previous text instead of
     * appending to it. onNode needs exactly one node with a set-text action here.
     */
    private fun type(query: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(query)
    }

    private fun openAddCity() {
        launch()
        compose.onNodeWithContentDescription("Add city").performClick()
        compose.waitForIdle()
    }

    @Test
    fun presetsThenDebouncedResultsThenAPickIsSavedAndListed() {
        openAddCity()
        val list = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).fetchSemanticsNode()
        // Before any query the list shows its preset entries, counted through the list's
        // CollectionInfo semantics as 21 rows.
        assertEquals(21, list.config[SemanticsProperties.CollectionInfo].rowCount)
        type("Tok")
        // The indeterminate spinner is checked immediately after typing, while the results are
        // still pending.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        waitFor { shows("Japan") }
        type("Lond")
        waitFor { shows("United Kingdom") }
        compose.onNodeWithText("London").performClick()
        compose.waitForIdle()
        // The pick returns to the clock screen, where the new city is listed.
        assertTrue(shows("CURRENT TIME") && shows("London"))
        val saved = MultiRoleHolder(app).readCityList().single()
        assertEquals("London", saved.name)
        assertNotEquals("2643743", saved.id)
    }

    @Test
    fun aServerErrorShows() {
        openAddCity()
        // The base url changes only after the screen is open, so the query typed next goes to a
        // path under "gone/" on the server.
        ApiClient.baseUrl = cityServer.url + "gone/"
        type("Paris")
        waitFor { shows("Not found") }
    }
}
