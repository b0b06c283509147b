package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Bridge: foundation's size modifiers under the names the optimiser gave them (sizes in dp). */
object c_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    fun b(modifier: Modifier, height: Float) = modifier.height(height.dp)

    fun i(modifier: Modifier, width: Float) = modifier.width(width.dp)

    fun f(modifier: Modifier, size: Float) = modifier.size(size.dp)
}
