/*
 * Keeps the city cell list and a visibility flag in state flows for the UI, loads the cells in a
 * coroutine, and connects the time slider and billing listeners to them. On construction it loads
 * cities and installs the minutes listener. It then calls that listener once with the slider's
 * current minutes so the cells start in step, and registers for billing changes that recompute
 * visibility.
 */
package unnamed

import H3.MultiRoleHolder
import J3.AnalyticsFlags
import J3.PurchaseGate
import app.timeslider.TimeSliderViewModel
import R3.CityCellViewModel
import R3.UserCityCellViewModel
import V2.ContextProvider
import repository.DataRepository
import state.ItemSource
import androidx.lifecycle.ViewModel as N_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CityListViewModel(
    val userCityCellViewModel: UserCityCellViewModel,
    val analytics: MultiRoleHolder,
    val analyticsAlt: MultiRoleHolder,
    val billing: PurchaseGate,
    val storage: ContextProvider,
    val savedState: DataRepository,
) : N_2(), ItemSource {
    var ready = false

    override val data get() = userCityCellViewModel

    val citySelector = TimeSliderViewModel(billing, savedState, analytics)

    val itemsFlow = MutableStateFlow(emptyList<CityCellViewModel>())
    /**
     * This is the same object as itemsFlow, so a write through either one is seen through both.
     */
    val itemsState = itemsFlow

    val visibleFlow = MutableStateFlow(false)
    val visibleState = visibleFlow

    init {
        loadCities()

        val minutesListener = LambdaAdapter(0, this)
        citySelector.onTimeChanged = minutesListener
        minutesListener(citySelector.minutesOfDay)

        billing.addListener(ThunkAdapter(0, this))
    }

    fun loadCities() {
        viewModelScope.launch { loadCityCells(this@CityListViewModel) }
    }

    fun refreshVisibility() {
        val visible = if (ready) {
            val gate = billing
            val counters = analytics
            // With ready set, an inactive gate and a count of 3 give true, while a count of 2
            // gives false.
            !gate.active && (counters.flags as AnalyticsFlags).count > 2
        } else {
            false
        }
        val flow = visibleFlow
        flow.value = visible
    }
}
