package unnamed

import H3.MultiRoleHolder
import J3.AnalyticsFlags
import J3.PurchaseGate
import app.timeslider.TimeSliderViewModel
import R3.CityCellItem
import R3.UserCityCellViewModel
import V2.ContextProvider
import androidx.lifecycle.N_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CityListViewModel(
    val userCityCellViewModel: UserCityCellViewModel,
    val analytics: MultiRoleHolder,
    val analyticsAlt: MultiRoleHolder,
    val billing: PurchaseGate,
    val storage: ContextProvider,
    val savedState: K2.h0_2,
) : N_2() {
    var ready = false

    val citySelector = TimeSliderViewModel(billing, savedState, analytics)

    val itemsFlow = MutableStateFlow(emptyList<CityCellItem>())
    val itemsState = itemsFlow

    val visibleFlow = MutableStateFlow(false)
    val visibleState = visibleFlow

    init {
        // Loading runs in a coroutine, so the items can still be empty when the listener first
        // runs.
        loadCities()

        val minutesListener = LambdaAdapter(0, this)
        citySelector.onMinutesChanged = minutesListener
        // Calling the listener once applies the current minutes right away instead of waiting for
        // the first change.
        minutesListener(citySelector.minutesOfDay)

        // Each billing change recomputes visibility.
        billing.addListener(ThunkAdapter(0, this))
    }

    fun loadCities() {
        viewModelScope.launch { loadCityCells(this@CityListViewModel) }
    }

    fun refreshVisibility() {
        val visible = if (ready) {
            val gate = billing
            val counters = analytics
            // Shown only after ready is set, with no active purchase and a count of at least 3.
            !gate.active && (counters.primary as AnalyticsFlags).count > 2
        } else {
            false
        }
        val flow = visibleFlow
        flow.value = visible
    }
}
