/*
 * Wraps LocationRequest.Builder so that properties set by name go straight to the builder, and
 * build returns the request as it stands.
 */
package locationreq

import android.os.WorkSource

import com.google.android.gms.location.LocationRequest

/** The served LocationRequest.Builder under the names the current-location call sets. */
class RequestBuilder(priority: Int, intervalMillis: Long) {
    private val builder = LocationRequest.Builder(priority, intervalMillis)

    /**
     * Each property keeps its last value for reading back and forwards it to the builder. The
     * initial values here are never sent, so an option that is not set keeps the builder's own
     * default.
     */
    var minUpdateInterval = 0L
        set(value) { field = value; builder.setMinUpdateIntervalMillis(value) }
    var durationMillis = Long.MAX_VALUE
        set(value) { field = value; builder.setDurationMillis(value) }
    var awaitAccurate = false
        set(value) { field = value; builder.setWaitForAccurateLocation(value) }

    // The builder's own setters for these three carry generated names.
    var bypass = false
        set(value) { field = value; builder.zzb(value) }
    var throttleBehavior = 0
        set(value) { field = value; builder.zza(value) }
    var workSource: WorkSource? = null
        set(value) { field = value; builder.zzc(value) }

    /**
     * Granularity and max update age are only forwarded; nothing is kept to read back.
     */
    fun setGranularity(granularity: Int) { builder.setGranularity(granularity) }

    fun setMaxUpdateAge(maxUpdateAgeMillis: Long) { builder.setMaxUpdateAgeMillis(maxUpdateAgeMillis) }

    fun build(): LocationRequest = builder.build()
}
