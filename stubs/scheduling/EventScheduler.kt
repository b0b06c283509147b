// Stand-in for Google datatransport's DefaultScheduler state that its scheduling task reads: the registered
// backends by name, the guard (the event store) and its java.util.logging logger.
package scheduling

import encoding.EventEncoder
import persistence.EventStore
import java.util.logging.Logger

class EventScheduler(val backendRegistry: Map<String, EventEncoder>, val guard: EventStore) {
    companion object {
        @JvmStatic
        val logger: Logger = Logger.getLogger("scheduling.EventScheduler")
    }
}
