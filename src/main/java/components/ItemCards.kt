/*
 * Draws the first card of the city list by collecting the user-city view model's state flow and
 * switching on its value, so each new state recomposes the card with the matching content. The
 * navigation controller is handed only to the loaded clock cell.
 */
package components

import R3.UserCityCellViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.screens.DialogButtonLambda
import app.screens.TextLambda
import cells.ClockCell
import runtime.compose

/** The city list's first card: the user's own city, a spinner while it loads, or the error. */
object ItemCards {
    /**
     * The error and spinner contents are plain objects cast to the composable row-content type, so
     * the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun card(data: UserCityCellViewModel, model: NavHostController, composer: Composer, changed: Int) = composer.compose {
        Card(Modifier.fillMaxWidth().padding(8.dp)) {
            when (val state = data.state.collectAsState().value) {
                is UserCityCellViewModel.State.Loaded -> ClockCell(state.item, model)
                is UserCityCellViewModel.State.Error -> Row(Modifier.padding(16.dp), content = TextLambda(state.message, 0) as @Composable RowScope.() -> Unit)
                else -> Row(Modifier.padding(16.dp), content = DialogButtonLambda.clockCellContent as @Composable RowScope.() -> Unit)
            }
        }
    }
}
