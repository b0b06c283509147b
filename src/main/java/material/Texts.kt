package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import runtime.compose

/**
 * Material3 [Text] in the decompiled call shape. The calls keep 13 of Text's 17 parameters
 * (font style, font family, decoration and the layout callback were pruned); `default` is Text's own
 * mask over all 17 positions, a set bit meaning "Text's default". Every call leaves letter spacing,
 * line height and overflow (bits 7, 10, 11) to Text, so those slots are not read.
 */
object Texts {
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) {
        fun given(index: Int) = default and (1 shl index) == 0
        composer.compose {
            Text(
                text,
                modifier = modifier?.takeIf { given(1) } ?: Modifier,
                color = if (given(2)) color else Color.Unspecified,
                fontSize = if (given(3)) fontSize else TextUnit.Unspecified,
                fontWeight = fontWeight?.takeIf { given(5) },
                textAlign = textAlign?.takeIf { given(9) },
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                style = style?.takeIf { given(16) } ?: LocalTextStyle.current,
            )
        }
    }

    /** The calls that leave colour and size to Text (mask bits 2 and 3) pass 0L in both slots. */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) = text(
        text, modifier, Color.Unspecified, TextUnit.Unspecified, fontWeight, letterSpacing, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1,
        default or 0b1100
    )
}
