package app.measurement

import adservices.MeasurementApi
import adservices.RegistrationDeletionRequest
import adservices.SourceRequest
import adservices.WebSourceRequest
import adservices.WebTriggerRequest
import android.net.Uri
import android.view.InputEvent
import coroutineadapters.FutureAdapters
import coroutines.ScopeBuilders
import coroutines.WorkDispatchers
import futures.AsyncResult

/**
 * Exposes MeasurementApi calls as AsyncResult futures, so callers need no coroutine support.
 */
class MeasurementClient(val api: MeasurementApi) {

    fun deleteRegistrations(deletionRequest: RegistrationDeletionRequest): AsyncResult<*> {
        throw NullPointerException()
    }

    fun getMeasurementApiStatus(): AsyncResult<*> {
        // Each call builds a new scope on the background dispatcher, so the API call runs there
        // rather than on the caller's thread.
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) { api.getMeasurementApiStatus() })
    }

    fun registerSource(request: SourceRequest): AsyncResult<*> {
        throw NullPointerException()
    }

    /**
     * The event is passed through unchanged, null included.
     */
    fun registerSourceWithEvent(attributionSource: Uri, event: InputEvent?): AsyncResult<*> {
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) {
            api.registerSource(attributionSource, event)
        })
    }

    fun registerTrigger(trigger: Uri): AsyncResult<*> {
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) {
            api.registerTrigger(trigger)
        })
    }

    fun registerWebSource(request: WebSourceRequest): AsyncResult<*> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): AsyncResult<*> {
        throw NullPointerException()
    }
}
