// Stand-ins for two Play services measurement SDK components (internal): the session tracker, which must run on
// its worker thread after initialisation, and a logging component; both reach the host through [owner].
package analytics

class SessionTracker(
    val owner: Any,
    private val workerThread: Thread = Thread.currentThread(),
    var initialized: Boolean = true
) {
    fun checkWorkerThread() {
        check(Thread.currentThread() === workerThread) { "Call expected from worker thread" }
    }

    fun checkInitialized() {
        check(initialized) { "Not initialized" }
    }
}

class LoggingComponent(val owner: Any)
