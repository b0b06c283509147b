/*
 * Plain-call forms of two kotlinx.coroutines builders.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/** Kotlinx.coroutines' `CoroutineScope(context)` and `scope.async { }`. */
object ScopeBuilders {
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * The block is scheduled at once, and its result or exception is held in the Deferred.
     */
    fun <T> startAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block = block)
}
