/*
 * Wraps a MeasurementManager so that each supported call starts in a fresh scope on
 * WorkDispatchers.background and comes back to the caller as a ListenableFuture. Callers get a
 * future instead of having to call suspend functions.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import coroutineadapters.FutureAdapters
import coroutines.ScopeBuilders
import coroutines.WorkDispatchers

/**
 * Exposes MeasurementManager calls as ListenableFutures, so callers need no coroutine support.
 */
class MeasurementClient(val api: MeasurementManager) {

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    /**
     * Each call builds a new scope and starts the work there at once; the future carries whatever
     * the manager returns.
     */
    fun getMeasurementApiStatus(): ListenableFuture<*> {
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) { api.getMeasurementApiStatus() })
    }

    fun registerSource(request: SourceRegistrationRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    /**
     * The event may be null and is passed on unchanged, so the manager decides how a null event is
     * treated.
     */
    fun registerSourceWithEvent(attributionSource: Uri, event: InputEvent?): ListenableFuture<*> {
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) {
            api.registerSource(attributionSource, event)
        })
    }

    /**
     * Same pattern as registerSourceWithEvent, but only the trigger Uri is passed on.
     */
    fun registerTrigger(trigger: Uri): ListenableFuture<*> {
        return FutureAdapters.toFuture(ScopeBuilders.startAsync(ScopeBuilders.scopeOf(WorkDispatchers.background)) {
            api.registerTrigger(trigger)
        })
    }

    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<*> {
        throw NullPointerException()
    }
}
