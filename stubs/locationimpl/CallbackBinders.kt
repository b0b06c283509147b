// Stands in for the callback binders Play services' location client hands to its service: each
// is called by the service with one one-way transaction and completes a task or a listener.
package locationimpl

import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Parcel

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

import nodes.LinkedNode

abstract class CallbackBinder : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        onCall(data)
        return true
    }

    abstract fun onCall(data: Parcel)

    /** Completes the task with value, or with the status as an ApiException when it failed. */
    fun complete(source: TaskCompletionSource<Any?>, status: Status, value: Any?) {
        if (status.isSuccess) source.trySetResult(value) else source.trySetException(ApiException(status))
    }
}

/** A current-location answer: a status, then the location. */
class ResultCallback(private val source: TaskCompletionSource<Any?>) : CallbackBinder() {
    override fun onCall(data: Parcel) {
        val status = ParcelHelper.readTyped(data, Status.CREATOR)!!
        complete(source, status, ParcelHelper.readTyped(data, Location.CREATOR))
    }
}

/** The status of a registration; success completes the task with value. */
class StatusCallbackBinder(private val value: Any?, private val source: TaskCompletionSource<Any?>) : CallbackBinder() {
    override fun onCall(data: Parcel) = complete(source, ParcelHelper.readTyped(data, Status.CREATOR)!!, value)
}

/** The status of an update registration; a refused registration releases its transport. */
class CompletionCallback(
    private val source: TaskCompletionSource<Any?>,
    private val transport: ListenerTransport,
) : CallbackBinder() {
    override fun onCall(data: Parcel) {
        val status = ParcelHelper.readTyped(data, Status.CREATOR)!!
        if (!status.isSuccess) transport.release()
        complete(source, status, null)
    }
}

/** Carries each location update to its node until released. */
class ListenerTransport(private var node: LinkedNode?) : CallbackBinder() {
    override fun onCall(data: Parcel) {
        node?.onLocation(ParcelHelper.readTyped(data, Location.CREATOR))
    }

    fun release() {
        node = null
    }
}
