package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Bridge: the shape of plain backgrounds ([RectangleShape], `background(color)`'s default). */
object Shapes {
    val backgroundShape: Shape = RectangleShape
}
