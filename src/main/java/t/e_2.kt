package t

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import runtime.uncheckedCast

/** The city list's content scope, adding items to the real [LazyListScope] it wraps. */
class e_2(val scope: LazyListScope) {
    /** The list's intervals: `a(count, interval)` adds [count] items built by one interval. */
    val a = Intervals()

    inner class Intervals {
        fun a(count: Int, interval: k2.e_2) = scope.items(count, interval.key, interval.type, uncheckedCast<@Composable LazyItemScope.(Int) -> Unit>(interval.item))
    }

    companion object {
        fun a(scope: e_2, key: Any, content: Any) = scope.scope.item(key, content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(content))
    }
}
