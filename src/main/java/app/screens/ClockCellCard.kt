/*
 * Compose content for a column, called with the column scope, the composer and change flags. When
 * nothing changed and the composer allows skipping, it skips the whole body. Otherwise it always
 * draws the title lines, then one of two branches, each in its own replace group.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import cells.ClockCellParts
import androidx.compose.foundation.layout.ColumnScope
import androidx.navigation.NavHostController

// Content of a clock cell card: the title lines, then either the alternate
// lines or the navigation part.
class ClockCellCard(
    val navController: NavHostController,
    val title: State<*>,
    val subtitle: State<*>,
    val showAlternate: State<*>,
    val alternateTitle: State<*>,
    val alternateSubtitle: State<*>
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Number
        // Masking with 0x11 and comparing to 16 requires bit 0x10 set and bit 0x01 clear: changed
        // 16 gives 16 and may skip, while 17 gives 17 and draws.
        if ((changed.toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ClockCellParts.TitleLines(
                title.value as String,
                subtitle.value as String,
                composer,
                0
            )
            // The alternate lines draw when the flag is false; a true flag shows the navigation
            // part instead.
            if (!(showAlternate.value as Boolean)) {
                // Each branch has its own group key, so switching between branches replaces the
                // slot contents instead of reusing the other branch's state.
                composer.startReplaceGroup(1815633655)
                ClockCellParts.AlternateLines(
                    alternateTitle.value as String,
                    alternateSubtitle.value as String,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1815695252)
                ClockCellParts.NavigationContent(navController, composer, 0)
                composer.endReplaceGroup()
            }
        }
        return Unit
    }
}
