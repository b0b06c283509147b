package t

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Bridge: the city list's content scope, adding items to the real [LazyListScope] it wraps. */
class e_2(val scope: LazyListScope) {
    /** The list's intervals: `a(count, interval)` adds [count] items built by one interval. */
    val a = Intervals()

    inner class Intervals {
        @Suppress("UNCHECKED_CAST")
        fun a(count: Int, interval: k2.e_2) = scope.items(count, interval.key, interval.type, interval.item as @Composable LazyItemScope.(Int) -> Unit)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun a(scope: e_2, key: Any, content: Any) = scope.scope.item(key, content = content as @Composable LazyItemScope.() -> Unit)
    }
}
