// Stand-in for Amplitude's client (com.amplitude.core.Amplitude) as far as this app uses it: events handed to
// process() are queued, and flush() uploads the queue as one batch through TypedHolder.sendEvents.
package tracking

import analytics.ComponentBase
import app.dispatch2.TypedHolder
import config.ActivityLogger
import events.ServerEvent
import logging.Logger2
import org.json.JSONArray
import java.io.IOException

class LogDispatcher(val configuration: ActivityLogger) {

    val logger: Logger2 = Logger2()
    private val queue = ArrayList<ServerEvent>()

    /** Queues the event; an event without a time gets the current one. */
    fun process(event: ServerEvent) {
        if (event.time == null) event.time = System.currentTimeMillis()
        synchronized(queue) { queue.add(event) }
        logger.debug("Queued event ${event.eventType}")
    }

    /**
     * Uploads every queued event in one request (network I/O: call it off the main thread). A 2xx answer removes
     * the uploaded events from the queue; any other answer, or an endpoint that cannot be reached, keeps them.
     * Returns the answer, or null when the queue is empty or no answer came.
     */
    fun flush(): ComponentBase? {
        val batch = synchronized(queue) { ArrayList(queue) }
        if (batch.isEmpty()) return null
        val events = JSONArray()
        batch.forEach { events.put(it.toJson()) }
        val response = try {
            TypedHolder(configuration).sendEvents(events.toString(), null)
        } catch (e: IOException) {
            logger.error("Upload failed: $e")
            return null
        }
        if (response.isSuccess) {
            // Events are only appended, so the uploaded batch is still the head of the queue.
            synchronized(queue) { queue.subList(0, batch.size).clear() }
        } else {
            logger.error("Upload answered ${response.statusCode}: ${response.body}")
        }
        return response
    }
}
