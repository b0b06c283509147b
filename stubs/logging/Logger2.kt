// Stand-in for Amplitude's Android logger (com.amplitude.common.Logger): messages go to logcat.
package logging

import android.util.Log

class Logger2(private val tag: String = "Amplitude") {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }
}
