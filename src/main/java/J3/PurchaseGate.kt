package J3

import callbacks.PurchaseCallback

/** Whether the pro subscription is active; starts unpaid and tells its listeners of each change. */
class PurchaseGate {
    var active = false
        private set

    val status: Boolean get() = active

    private val listeners = mutableListOf<() -> Any?>()

    fun addListener(listener: () -> Any?) {
        listeners += listener
    }

    fun observe(callback: PurchaseCallback) = addListener(callback)

    fun updateSubscribed(subscribed: Boolean) {
        active = subscribed
        listeners.toList().forEach { it() }
    }

    /** The paywall's entitlement: a finished purchase or restore sets the gate directly. */
    fun set(subscribed: Boolean) = updateSubscribed(subscribed)
}
