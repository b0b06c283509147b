package locationreq

import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource

import com.google.android.gms.location.CurrentLocationRequest

/**
 * The served CurrentLocationRequest under the names the current-location call reads. It is
 * written into a parcel as that request, so the service reads it back with its CREATOR.
 */
class CurrentLocationSpec(val request: CurrentLocationRequest = CurrentLocationRequest.Builder().build()) : Parcelable {
    val priority: Int get() = request.priority
    val durationMillis: Long get() = request.durationMillis
    val granularity: Int get() = request.granularity
    val maxUpdateAge: Long get() = request.maxUpdateAgeMillis

    // The request's own getters for these three carry generated names.
    val bypass: Boolean get() = request.zza()
    val throttleBehavior: Int get() = request.zzb()
    val workSource: WorkSource get() = request.zzc()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = request.writeToParcel(dest, flags)
}
