package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The shape of plain backgrounds ([RectangleShape], `background(color)`'s default). */
object Shapes {
    val backgroundShape: Shape = RectangleShape
}
