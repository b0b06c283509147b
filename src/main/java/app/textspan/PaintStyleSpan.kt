/*
 * Copies a Compose DrawStyle onto the Android TextPaint that draws the spanned text. Fill switches
 * the paint to filling; Stroke switches it to stroking with the stroke's width, miter, join and
 * cap; any other DrawStyle leaves the paint untouched.
 */
package app.textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill as FillPaintStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import paintstyle.code

/**
 * Applies a DrawStyle to the spanned text. Being UpdateAppearance, a change only needs a redraw,
 * not a new layout.
 */
class PaintStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        when (val style = style) {
            FillPaintStyle -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join codes 0, 1 and 2 map to miter, round and bevel, and any other code falls
                // back to miter; caps likewise map 0, 1 and 2 to butt, round and square, falling
                // back to butt.
                paint.strokeJoin = when (style.join.code) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap.code) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                paint.pathEffect = null
            }
        }
    }
}
