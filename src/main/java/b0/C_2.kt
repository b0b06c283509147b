package b0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Bridge: the square shape of the add button. */
object C_2 {
    @JvmField val a: Shape = RectangleShape
}
