// Stand-in for Amplitude's `BaseEvent`: one analytics event and its JSON form for the HTTP API.
package events

import org.json.JSONObject

class ServerEvent {
    var eventType: String? = null
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
    var groups: MutableMap<String, Any?>? = null
    var groupProperties: MutableMap<String, Any?>? = null
    var userId: String? = null
    var deviceId: String? = null
    var time: Long? = null

    /** The HTTP API's field names; unset fields are left out. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("event_type", eventType)
        eventProperties?.let { put("event_properties", JSONObject(it)) }
        userProperties?.let { put("user_properties", JSONObject(it)) }
        groups?.let { put("groups", JSONObject(it)) }
        groupProperties?.let { put("group_properties", JSONObject(it)) }
        put("user_id", userId)
        put("device_id", deviceId)
        put("time", time)
    }
}
