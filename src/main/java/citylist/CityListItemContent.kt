/*
 * Supplies the item content for a lazy list of saved cities. invoke takes the cell at the given
 * index and draws it in a full-width card. A tap or long press calls whichever click or delete
 * handler the two State objects hold at that moment.
 */
package citylist

import R3.CityCellViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cells.ClockCell
import runtime.compose

/**
 * The card of the saved city at an index. A tap and a long press hand the cell to the screen's
 * current click and delete handlers.
 */
class CityListItemContent(
    val cities: List<*>,
    val navController: NavHostController,
    val onCityClick: State<*>,
    val onCityDelete: State<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // index must be an Int within cities, and the element must be a CityCellViewModel;
        // otherwise the index or the cast throws.
        val item = cities[index as Int] as CityCellViewModel
        (composer as Composer).compose {
            // The handlers' .value is read at click time, not at composition, so new handlers take
            // effect without building a new item object.
            Card(
                Modifier.fillMaxWidth().padding(8.dp).combinedClickable(
                    onClick = { (onCityClick.value as (CityCellViewModel) -> Unit)(item) },
                    onLongClick = { (onCityDelete.value as (CityCellViewModel) -> Unit)(item) },
                )
            ) { ClockCell(item, navController) }
        }
        // The Function4 signature returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
