// Stand-in for one leveled channel of the Play services measurement SDK's logger (internal): formats the message
// with its values, writes it to logcat at the channel's priority and keeps it in [messages].
package analytics

import android.util.Log

class LogChannel(private val priority: Int) {

    val messages = mutableListOf<String>()

    fun log(message: String) = write(message)

    fun logValue(value: Any?, message: String) = write("$message: $value")

    fun logPair(message: String, first: Any?, second: Any?) = write("$message: $first, $second")

    fun logTriple(message: String, first: Any?, second: Any?, third: Any?) = write("$message: $first, $second, $third")

    private fun write(text: String) {
        synchronized(messages) { messages.add(text) }
        Log.println(priority, "FA", text)
    }
}
