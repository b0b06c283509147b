// Stand-in for Google datatransport's DefaultScheduler critical section (an optimiser-merged lambda; [kind] picks
// its body, 0 being the only one): persists the decorated event for its transport target.
package scheduling

import transport.Request
import transport.TransportTarget

class SchedulingRunnable(
    private val scheduler: EventScheduler,
    private val target: TransportTarget,
    private val request: Request,
    private val kind: Int
) : Runnable {
    override fun run() {
        scheduler.guard.persist(target, request)
    }
}
