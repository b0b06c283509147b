/*
 * Turns an integer into a text size in sp for code that calls it as a plain function.
 */
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Compose's `Int.sp`. */
object TextUnits {
    fun sp(value: Int): TextUnit = value.sp
}
