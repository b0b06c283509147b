package R3

import I3.CityEntry
import J3.PurchaseGate
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ThunkAdapter

/**
 * One clock cell: the city's name and region, and its time at the slider's moment. A cell that is
 * neither [selected] (the user's own city) nor unlocked by the subscription in [info] shows the
 * unlock action instead of its time ([flow] true).
 */
class CityCellViewModel(
    val entry: CityEntry,
    minutes: Long,
    val info: PurchaseGate,
    private val timeFormatters: TimeFormatters,
    val selected: Boolean,
) {
    val time = MutableStateFlow(timeFormatters.time(minutes, entry.timeZone))
    val day = MutableStateFlow(timeFormatters.day(minutes, entry.timeZone))
    val flow = MutableStateFlow(true)

    var minutes = minutes
        set(value) {
            field = value
            time.value = timeFormatters.time(value, entry.timeZone)
            day.value = timeFormatters.day(value, entry.timeZone)
        }

    init {
        val refresh = ThunkAdapter(5, this)
        refresh()
        info.addListener(refresh)
    }

    fun updateMinutes(minutes: Long) {
        this.minutes = minutes
    }
}
