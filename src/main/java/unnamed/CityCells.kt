package unnamed

import R3.CityCellViewModel

/** Builds a cell per saved city at the slider's minutes, publishes them and recomputes the ad row. */
suspend fun loadCityCells(viewModel: CityListViewModel) {
    val userCell = viewModel.userCityCellViewModel
    val minutes = viewModel.citySelector.minutesOfDay.toLong()
    viewModel.itemsFlow.value = viewModel.analyticsAlt.readCityList().map { city ->
        CityCellViewModel(city, minutes, viewModel.billing, userCell.timeFormatters, false)
    }
    viewModel.ready = true
    viewModel.refreshVisibility()
}
