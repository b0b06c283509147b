// Stand-in for the Play services measurement SDK's event recorder (internal): keeps every event and user property
// it is given, in order, where the real one queues them for upload.
package analytics

import android.os.Bundle

open class EventRecorder {

    class RecordedEvent(val origin: String, val name: String, val params: Bundle?, val timestampMillis: Long)

    val events = mutableListOf<RecordedEvent>()
    val userProperties = mutableMapOf<String, Any?>()

    /** The two flags are the SDK's delivery options; the stand-in has one delivery path and ignores them. */
    open fun logEvent(origin: String, name: String, params: Bundle?, flag1: Boolean, flag2: Boolean, timestampMillis: Long) {
        synchronized(events) { events.add(RecordedEvent(origin, name, params, timestampMillis)) }
    }

    open fun logEventAt(timestampMillis: Long, params: Bundle, origin: String, name: String) {
        synchronized(events) { events.add(RecordedEvent(origin, name, params, timestampMillis)) }
    }

    open fun setUserProperty(timestampMillis: Long, value: Any?, origin: String, name: String) {
        synchronized(userProperties) { userProperties[name] = value }
    }
}
