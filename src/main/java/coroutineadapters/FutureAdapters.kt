/*
 * Bridges a coroutine Deferred to a ListenableFuture: the adapter hands over a completer, and a
 * completion handler on the deferred settles it with the value, a cancellation or the failure.
 */
package coroutineadapters

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A Deferred as a ListenableFuture, the work of ads-adservices-java's internal
 * `asListenableFuture`, done through androidx.concurrent's public CallbackToFutureAdapter.
 */
object FutureAdapters {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> toFuture(deferred: Deferred<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means normal completion, so getCompleted returns the value; it is
                // experimental API, hence the opt-in.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
}
