// Stand-in for Google datatransport's TransportScheduleCallback: told whether scheduling an event failed.
package common

fun interface Bundle2 {
    fun onSchedule(error: Exception?)
}
