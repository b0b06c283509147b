package paintstyle

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/** A stroke join as the Int code the span switches on: Miter 0, Round 1, Bevel 2. */
val StrokeJoin.code: Int
    get() = when (this) {
        StrokeJoin.Round -> 1
        StrokeJoin.Bevel -> 2
        else -> 0
    }

/** A stroke cap as the Int code the span switches on: Butt 0, Round 1, Square 2. */
val StrokeCap.code: Int
    get() = when (this) {
        StrokeCap.Round -> 1
        StrokeCap.Square -> 2
        else -> 0
    }
