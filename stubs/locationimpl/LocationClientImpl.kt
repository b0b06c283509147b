// Stands in for Play services' fused location client (its GmsClient side): it is connected to
// the stand-in LocationService and runs the current-location remote call against it.
package locationimpl

import android.content.Context
import android.location.Location

import com.google.android.gms.common.Feature

import app.dispatch2.TypedHolder

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import locationreq.CurrentLocationSpec

class LocationClientImpl(context: Context, private val service: LocationService = LocationService(context)) {
    private val proxy = LocationServiceProxy(service)

    /** Transports of pending current-location listeners, by listener key; also their lock. */
    val currentLocationListeners: MutableMap<Any, Any?> = HashMap()

    fun getAvailableFeatures(): Array<Feature>? = service.features

    fun getService(): LocationServiceProxy = proxy

    /**
     * The device's current location, or the failure (an ApiException) when the app holds no
     * location permission or no location is known.
     */
    fun getCurrentLocation(): Task<Location> {
        val source = TaskCompletionSource<Any?>()
        TypedHolder(CURRENT_LOCATION, CurrentLocationSpec()).accept(this, source)
        @Suppress("UNCHECKED_CAST")
        return source.task as Task<Location>
    }

    companion object {
        /** The holder kind of the remote call; accept reads no kind. */
        const val CURRENT_LOCATION = 9
    }
}
