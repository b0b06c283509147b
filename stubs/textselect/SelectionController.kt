// Stand-ins for Compose foundation's internal TextFieldSelectionManager (its selection update and handle state)
// and SelectionAdjustment. The text layout is taken as monospaced: a position's x divided by [charWidth] gives the
// character offset.
package textselect

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import textstate.InteractionMode
import kotlin.math.roundToInt

enum class SelectionAdjustment {
    /** The range as dragged. */
    None,

    /** Both ends widened to whole words. */
    Word;

    fun adjust(text: String, start: Int, end: Int): TextRange {
        if (this == None) return TextRange(start, end)
        fun isWordChar(i: Int) = i in text.indices && text[i].isLetterOrDigit()
        var s = minOf(start, end)
        var e = maxOf(start, end)
        while (isWordChar(s - 1)) s--
        while (isWordChar(e)) e++
        return if (start <= end) TextRange(s, e) else TextRange(e, s)
    }
}

class SelectionController(private val charWidth: Float) {

    var handleState: InteractionMode = InteractionMode.None
        private set

    fun setMode(mode: InteractionMode) {
        handleState = mode
    }

    companion object {
        /**
         * Moves the selection of [value] to the packed offset [position]: a start of selection anchors both ends
         * there, else the start handle or end handle moves. Returns the packed range.
         */
        @JvmStatic
        fun update(
            controller: SelectionController,
            value: TextFieldValue,
            position: Long,
            isStartOfSelection: Boolean,
            isStartHandle: Boolean,
            adjustment: SelectionAdjustment,
            isTouchBasedSelection: Boolean
        ): Long {
            val x = Float.fromBits((position shr 32).toInt())
            val offset = (x / controller.charWidth).roundToInt().coerceIn(0, value.text.length)
            val previous = value.selection
            val range = when {
                isStartOfSelection -> adjustment.adjust(value.text, offset, offset)
                isStartHandle -> adjustment.adjust(value.text, offset, previous.end)
                else -> adjustment.adjust(value.text, previous.start, offset)
            }
            return (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)
        }
    }
}
