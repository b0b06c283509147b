/*
 * Gives callers the shared Default dispatcher for CPU-bound work through one getter.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Kotlinx.coroutines' background dispatcher. */
object WorkDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.Default
}
