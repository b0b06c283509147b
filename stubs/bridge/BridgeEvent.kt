// Stand-ins for Amplitude's event bridge (com.amplitude.eventbridge): an event handed between SDK instances and
// the channel it travels on.
package bridge

class BridgeEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>? = null,
    val userProperties: Map<String, Any?>? = null,
    val groups: Map<String, Any?>? = null,
    val groupProperties: Map<String, Any?>? = null
)

enum class EventChannel { EVENT, IDENTIFY }
