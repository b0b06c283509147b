// Stands in for compose-ui-text's internal Layout.getEllipsizedLeftPadding / getEllipsizedRightPadding
// (IndentationFixSpan): how far an ellipsized line must move so that its text and the ellipsis stay inside
// the layout width, for left-to-right and right-to-left paragraphs.
package a

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

object EllipsisMetrics {
    private const val ELLIPSIS = "\u2026"

    /** Shift of a left-to-right ellipsized line whose start lies left of 0. */
    fun lineOffset(layout: Layout, line: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || lineLeft >= 0f) return 0f
        val ellipsisX = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = ellipsisX - lineLeft + paint.measureText(ELLIPSIS)
        val divisor = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) 2f else 1f
        return abs(lineLeft) + (layout.width - length) / divisor
    }

    /** Shift of a right-to-left ellipsized line whose end lies right of the layout width. */
    fun ellipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
        val lineRight = layout.getLineRight(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || layout.width >= lineRight) return 0f
        val ellipsisX = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = lineRight - ellipsisX + paint.measureText(ELLIPSIS)
        val divisor = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) 2f else 1f
        return layout.width - lineRight - (layout.width - length) / divisor
    }
}
