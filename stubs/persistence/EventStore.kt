// Stand-in for Google datatransport's SQLiteEventStore in its two roles: the SynchronizationGuard that runs a
// critical section under its lock, and the store that keeps persisted events (here in memory, in order).
package persistence

import transport.Request
import transport.TransportTarget

class EventStore {

    class StoredEvent(val target: TransportTarget, val request: Request)

    val events = mutableListOf<StoredEvent>()
    private val lock = Any()

    fun runGuarded(section: Runnable) {
        synchronized(lock) { section.run() }
    }

    fun persist(target: TransportTarget, request: Request) {
        synchronized(lock) { events.add(StoredEvent(target, request)) }
    }
}
