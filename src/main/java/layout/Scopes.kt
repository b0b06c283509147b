package layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope

/** Bridge: the content scopes of BoxWithConstraints and of Row-based content (buttons). */
typealias ConstraintsScope = BoxWithConstraintsScope

typealias RowContentScope = RowScope
