package I3

import java.util.TimeZone

/** A city, or a pseudo-zone such as "UTC", with the region line shown under its name. */
data class CityEntry(val id: String, val name: String, val region: String, val timeZone: TimeZone)
