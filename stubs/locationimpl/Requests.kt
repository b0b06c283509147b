// Stands in for the parcelable request types of Play services' location service: a location
// receiver, a request with its client flags, and an update registration.
package locationimpl

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.location.LocationRequest

/** A receiver of location answers: its type, the binder it replaces, the binder itself and a tag. */
class UpdateRequest(val type: Int, val replaced: IBinder?, val binder: IBinder, val extra: IBinder?, val tag: String?) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each field is written in a fixed order with no object header or field ids, unlike the
     * SafeParcelable classes of Play services, which tag every field so that a reader can skip
     * fields it does not know; here the reader must take the same fields in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStrongBinder(replaced)
        dest.writeStrongBinder(binder)
        dest.writeStrongBinder(extra)
        dest.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<UpdateRequest> {
        override fun createFromParcel(source: Parcel) = UpdateRequest(
            source.readInt(), source.readStrongBinder(), source.readStrongBinder()!!, source.readStrongBinder(), source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateRequest>(size)
    }
}

class RequestParams(
    val request: LocationRequest,
    val clients: List<*>?,
    val hideFromAppOps: Boolean,
    val forceCoarseLocation: Boolean,
    val exemptFromThrottle: Boolean,
    val bypass: Boolean,
    val expiresAt: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeTyped(dest, request)
        dest.writeList(clients)
        dest.writeBooleanArray(booleanArrayOf(hideFromAppOps, forceCoarseLocation, exemptFromThrottle, bypass))
        dest.writeLong(expiresAt)
    }

    companion object CREATOR : Parcelable.Creator<RequestParams> {
        override fun createFromParcel(source: Parcel): RequestParams {
            val request = ParcelHelper.readTyped(source, LocationRequest.CREATOR)!!
            val clients = source.readArrayList(RequestParams::class.java.classLoader)
            val flags = source.createBooleanArray()!!
            return RequestParams(request, clients, flags[0], flags[1], flags[2], flags[3], source.readLong())
        }

        override fun newArray(size: Int) = arrayOfNulls<RequestParams>(size)
    }
}

/** An update registration: the operation, the request, the listener binders and the completion callback. */
class UpdateRegistration(
    val operation: Int,
    val params: RequestParams,
    val listener: IBinder?,
    val callback: IBinder?,
    val pendingIntent: IBinder?,
    val completion: IBinder?,
    val tag: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(operation)
        ParcelHelper.writeTyped(dest, params)
        listOf(listener, callback, pendingIntent, completion).forEach(dest::writeStrongBinder)
        dest.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<UpdateRegistration> {
        override fun createFromParcel(source: Parcel) = UpdateRegistration(
            source.readInt(), ParcelHelper.readTyped(source, RequestParams)!!, source.readStrongBinder(),
            source.readStrongBinder(), source.readStrongBinder(), source.readStrongBinder(), source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateRegistration>(size)
    }
}
