/*
 * Acts as a zero-width leading margin that translates the canvas horizontally before an ellipsized
 * last line is drawn, using offsets from EllipsisMetrics.
 */
package text.span

import F0.SpanLayoutHelper
import F0.SpanLayoutUtil
import a.EllipsisMetrics

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
  override fun getLeadingMargin(first: Boolean): Int = 0

  override fun drawLeadingMargin(
    c: Canvas?,
    p: Paint?,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence?,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?,
  ) {
    if (layout != null && p != null) {
      val line = layout.getLineForOffset(start)
      // Only the span whose start offset falls on the final layout line can shift the canvas.
      if (line == layout.lineCount - 1) {
        val layoutHelper: SpanLayoutHelper = SpanLayoutUtil.helper
        // Only an ellipsized last line is shifted.
        if (layout.getEllipsisCount(line) > 0) {
          val translateX = EllipsisMetrics.lineOffset(layout, line, p)
          // The shift is the ellipsis offset plus the line offset. A zero sum leaves the canvas
          // untouched.
          val dx = EllipsisMetrics.ellipsisOffset(layout, line, p) + translateX
          if (dx == 0.0f) {
            return
          }
          // A null canvas throws here, and only when a non-zero shift is needed.
          c!!.translate(dx, 0.0f)
        }
      }
    }
  }
}
