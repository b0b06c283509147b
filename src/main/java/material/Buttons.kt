package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.compose
import runtime.uncheckedCast

/**
 * Material3 [TextButton] in the decompiled call shape (border, content padding and
 * interaction source were pruned; `default` is TextButton's mask, bit n = parameter n defaulted).
 * The content is a composable `RowScope.() -> Unit` or a hand-written lambda of the same shape.
 */
object Buttons {
    fun textButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?,
        colors: ButtonColors?, elevation: ButtonElevation?, content: Any, composer: Composer,
        changed: Int, default: Int
    ) {
        fun given(index: Int) = default and (1 shl index) == 0
        val rowContent: @Composable RowScope.() -> Unit = uncheckedCast(content)
        composer.compose {
            TextButton(
                onClick,
                modifier = modifier?.takeIf { given(1) } ?: Modifier,
                enabled = if (given(2)) enabled else true,
                shape = shape?.takeIf { given(3) } ?: ButtonDefaults.textShape,
                colors = colors?.takeIf { given(4) } ?: ButtonDefaults.textButtonColors(),
                elevation = elevation?.takeIf { given(5) },
                content = rowContent,
            )
        }
    }
}
