/*
 * Reserves a zero-width slot in text and draws nothing. getSize records the paint's font metrics,
 * marks the span laid out, and writes the metrics into the line's FontMetricsInt so the line
 * height follows the paint. The width and height getters report an illegal state through Logger2
 * until getSize has run.
 */
package text.span

import K0.Logger2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Reserves a placeholder slot in text. Drawing is intentionally a no-op.
 */
internal class PlaceholderSpan : ReplacementSpan() {
  /**
   * Reading this before the first getSize throws UninitializedPropertyAccessException.
   */
  lateinit var fontMetrics: Paint.FontMetricsInt

  var width = 0
    get() {
      if (!laidOut) {
        Logger2.illegalState("PlaceholderSpan is not laid out yet.")
      }
      return field
    }
    private set

  var height = 0
    get() {
      if (!laidOut) {
        Logger2.illegalState("PlaceholderSpan is not laid out yet.")
      }
      return field
    }
    private set

  var laidOut = false
    private set

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {}

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fontMetricsInt: Paint.FontMetricsInt?,
  ): Int {
    // laidOut is set before the metrics are checked, so the getters stop reporting even when the
    // metrics are invalid.
    laidOut = true
    paint.textSize
    fontMetrics = paint.fontMetricsInt
    // Ascent is normally negative, so descent at or above ascent means a non-positive line height.
    if (fontMetrics.descent <= fontMetrics.ascent) {
      Logger2.illegalArgument("Invalid fontMetrics: line height can not be negative.")
    }
    width = ceil(0.0f).toInt()
    height = ceil(0.0f).toInt()
    if (fontMetricsInt != null) {
      fontMetricsInt.ascent = fontMetrics.ascent
      fontMetricsInt.descent = fontMetrics.descent
      fontMetricsInt.leading = fontMetrics.leading
      // With height 0, only an ascent above 0 is clamped to 0. For example, an ascent of -12 is
      // not greater than -0 and stays -12.
      if (fontMetricsInt.ascent > -height) {
        fontMetricsInt.ascent = -height
      }

      // Top and bottom are widened so they always cover the ascent and descent just written.
      fontMetricsInt.top = min(fontMetrics.top, fontMetricsInt.ascent)
      fontMetricsInt.bottom = max(fontMetrics.bottom, fontMetricsInt.descent)
    }
    // Returns 0, so the span takes no horizontal space.
    return width
  }
}
