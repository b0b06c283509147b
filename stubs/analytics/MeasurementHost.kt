// Stand-in for the Play services measurement SDK's host object (internal) as the session code uses it: the
// persisted session prefs, the leveled log channels, the event recorder, the enabled flag and the identity store.
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.UUID

class MeasurementHost(context: Context, private val enabled: Boolean = true) {

    val prefs = Prefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE))
    val log = Channels()
    val recorder = EventRecorder()
    private val identity = IdentityStore()

    fun isEnabled(): Boolean = enabled

    fun identityStore(): IdentityStore = identity

    /** Session state kept in SharedPreferences; a session expires after [SESSION_TIMEOUT_MILLIS] in the background. */
    class Prefs(sp: SharedPreferences) {
        val pendingSession = BooleanPref(sp, "session_pending")
        val lastForegroundTime = LongPref(sp, "last_foreground_time")
        val sessionId = LongPref(sp, "session_id")
        val referrer = StringPref(sp, "first_open_referrer")

        fun isSessionExpired(nowMillis: Long): Boolean = nowMillis - lastForegroundTime.get() > SESSION_TIMEOUT_MILLIS
    }

    class BooleanPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): Boolean = sp.getBoolean(key, false)
        fun set(value: Boolean) = sp.edit().putBoolean(key, value).apply()
    }

    class LongPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): Long = sp.getLong(key, 0L)
        fun set(value: Long) = sp.edit().putLong(key, value).apply()
    }

    class StringPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): String? = sp.getString(key, null)
        fun set(value: String?) = sp.edit().putString(key, value).apply()
    }

    /** "local" channels only reach logcat, "service" channels are meant for the service; the others for both. */
    class Channels {
        val verboseLog = LogChannel(Log.VERBOSE)
        val debugLog = LogChannel(Log.DEBUG)
        val infoLog = LogChannel(Log.INFO)
        val warningLog = LogChannel(Log.WARN)
        val localWarningLog = LogChannel(Log.WARN)
        val serviceWarningLog = LogChannel(Log.WARN)
        val errorLog = LogChannel(Log.ERROR)
        val localErrorLog = LogChannel(Log.ERROR)
        val serviceErrorLog = LogChannel(Log.ERROR)
    }

    /** The app instance id; a reset drops it and the next read makes a new one. */
    class IdentityStore {
        private var id: String? = null

        @Synchronized
        fun appInstanceId(): String = id ?: UUID.randomUUID().toString().also { id = it }

        @Synchronized
        fun reset() {
            id = null
        }
    }

    companion object {
        const val SESSION_TIMEOUT_MILLIS = 1_800_000L

        @JvmStatic
        fun checkPrefs(prefs: Prefs?) = checkCreated(prefs)

        @JvmStatic
        fun checkLog(log: Channels?) = checkCreated(log)

        @JvmStatic
        fun checkRecorder(recorder: EventRecorder?) = checkCreated(recorder)

        private fun checkCreated(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
