package J3

import android.content.SharedPreferences
import java.util.UUID

/** Per-install counters and one-shot flags, kept in the app's preferences. */
class AnalyticsFlags(private val prefs: SharedPreferences) {
    /** How many times the app has started; the ad row shows only above 2. */
    var count: Int
        get() = prefs.getInt("count", 0)
        set(value) = prefs.edit().putInt("count", value).apply()

    /** Made once and kept, so the ad SDK sees the same user on every start. */
    val userId: String = prefs.getString("user_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("user_id", it).apply() }

    var timeSliderMoveLogged: Boolean
        get() = prefs.getBoolean("time_slider_move_logged", false)
        set(value) = prefs.edit().putBoolean("time_slider_move_logged", value).apply()
}
