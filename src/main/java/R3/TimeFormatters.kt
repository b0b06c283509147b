package R3

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/**
 * Formats the moment the time slider points at: [minutes] of today in the device's zone, shown in
 * another zone.
 */
class TimeFormatters(
    private val time: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US),
    private val day: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.US),
) {
    fun moment(minutes: Long, zone: TimeZone): ZonedDateTime =
        ZonedDateTime.of(LocalDate.now(), LocalTime.MIDNIGHT, ZoneId.systemDefault())
            .plusMinutes(minutes).withZoneSameInstant(zone.toZoneId())

    fun time(minutes: Long, zone: TimeZone): String = time.format(moment(minutes, zone))

    fun day(minutes: Long, zone: TimeZone): String = day.format(moment(minutes, zone))
}
