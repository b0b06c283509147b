// Stands in for two merged listener classes of Play services' current-location fallback: kind 4
// is the one-shot listener (completes the task and drops its transport from the client), kind 5
// the location callback that hands the first location to the bound listener.
package nodes

import android.location.Location

import com.google.android.gms.tasks.TaskCompletionSource

import listeners.ListenerBinding
import locationimpl.LocationClientImpl

class LinkedNode(val kind: Int, val target: Any, val source: TaskCompletionSource<Any?>, var delivered: Boolean) {
    constructor(client: LocationClientImpl, kind: Int, source: TaskCompletionSource<Any?>) : this(kind, client, source, false)

    fun onLocation(location: Location?, key: Any? = null) {
        if (kind == 5) {
            if (delivered) return
            delivered = true
            val binding = target as ListenerBinding
            binding.notifyListener(location)
        } else {
            val listeners = (target as LocationClientImpl).currentLocationListeners
            synchronized(listeners) { listeners.remove(key) }
            source.trySetResult(location)
        }
    }
}
