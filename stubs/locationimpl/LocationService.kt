// Stands in for the Google Play services location service. It answers the client's
// current-location transactions from Android's LocationManager: the newest last-known location of
// the gps, network and fused providers (a run or test sets it through Robolectric's
// ShadowLocationManager). It fails when the app holds no location permission or none is known.
package locationimpl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.Feature

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest

/** features is what the service advertises; the client picks its call from it. */
class LocationService(
    private val context: Context,
    val features: Array<Feature> = arrayOf(Feature("get_current_location", 2), Feature("location_updates_with_callback", 1)),
) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in listOf(59, 87, 88, 92)) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val (status, location) = currentLocation()
        when (code) {
            // Current location: the request, then the receiver whose binder takes the answer.
            92 -> {
                ParcelHelper.readTyped(data, CurrentLocationRequest.CREATOR)
                send(ParcelHelper.readTyped(data, UpdateRequest)!!.binder, status, location)
            }
            // Current location: the request, then the answer binder.
            87 -> {
                ParcelHelper.readTyped(data, CurrentLocationRequest.CREATOR)
                send(data.readStrongBinder(), status, location)
            }
            // Update registration: the receiver, the request, then the status binder.
            88 -> {
                val receiver = ParcelHelper.readTyped(data, UpdateRequest)!!
                ParcelHelper.readTyped(data, LocationRequest.CREATOR)
                register(receiver.binder, data.readStrongBinder(), status, location)
            }
            // Update registration in one parcelable.
            else -> {
                val registration = ParcelHelper.readTyped(data, UpdateRegistration)!!
                register(registration.callback!!, registration.completion!!, status, location)
            }
        }
        // Two-way calls answer with no exception and no cancel token: the answer is already sent.
        reply?.writeNoException()
        reply?.writeStrongBinder(null)
        return true
    }

    /** The registration is confirmed or refused on its status binder, then the location goes out. */
    private fun register(callback: IBinder, statusBinder: IBinder, status: Status, location: Location?) {
        send(statusBinder, status)
        if (location != null) send(callback, location)
    }

    private fun currentLocation(): Pair<Status, Location?> {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return Status(CommonStatusCodes.ERROR, "Location permission missing") to null
        val manager = context.getSystemService(LocationManager::class.java)!!
        val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?: return Status(CommonStatusCodes.ERROR, "No location known") to null
        return Status.RESULT_SUCCESS to location
    }

    private fun send(binder: IBinder, vararg values: Parcelable?) {
        val parcel = Parcel.obtain()
        try {
            values.forEach { ParcelHelper.writeTyped(parcel, it) }
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService"
    }
}
