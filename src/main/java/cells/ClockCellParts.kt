/*
 * Lays out one city cell. ClockCell collects the cell's lock flag, time and day flows as State,
 * and wraps the name and region with rememberUpdatedState. It hands these with the nav controller
 * to ClockCellCard and runs the result as Column content. ClockCellParts holds the separate
 * pieces: title lines, time lines and an unlock button that opens the paywall.
 */
package cells

import R3.CityCellViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.ClockCellCard
import app.screens.DialogButtonLambda
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import runtime.compose

/** The parts of a clock cell card. */
object ClockCellParts {
    fun TitleLines(title: String, subtitle: String, composer: Composer, changed: Int) = composer.compose {
        Text(title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        // An empty subtitle draws no second line, so an entry with an empty region shows only its
        // title.
        if (subtitle.isNotEmpty()) Text(subtitle, fontSize = 14.sp, color = Color.DarkGray)
    }

    /** The city's time at the slider's moment, and its day. */
    fun AlternateLines(title: String, subtitle: String, composer: Composer, changed: Int) = composer.compose {
        // Unlike TitleLines, this always draws both lines, even when subtitle is empty.
        Text(title, fontSize = 32.sp)
        Text(subtitle, fontSize = 14.sp, color = Color.DarkGray)
    }

    /** A locked cell: the way to the paywall. */
    @Suppress("UNCHECKED_CAST")
    fun NavigationContent(navController: NavHostController, composer: Composer, changed: Int) = composer.compose {
        // The route names the paywall with source=cell as its query. The button content is
        // DialogButtonLambda.unlockContent used as a RowScope composable.
        TextButton(onClick = { navController.navigate("paywall?source=cell") }, content = DialogButtonLambda.unlockContent as @Composable RowScope.() -> Unit)
    }
}

/** The card content of one city cell. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ClockCell(item: CityCellViewModel, navController: NavHostController) {
    // rememberUpdatedState gives the card State objects that always hold the current name and
    // region. The cast makes the card usable as a ColumnScope composable.
    val content = ClockCellCard(
        navController,
        rememberUpdatedState(item.entry.name),
        rememberUpdatedState(item.entry.region),
        item.flow.collectAsState(),
        item.time.collectAsState(),
        item.day.collectAsState(),
    ) as @Composable ColumnScope.() -> Unit
    // content is invoked inside Column so that it runs with the ColumnScope receiver.
    Column(Modifier.padding(16.dp)) { content() }
}
