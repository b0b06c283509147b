package R3

import H3.MultiRoleHolder
import J3.PurchaseGate
import android.content.Context
import api.client.AdBannerListener
import api.client.ApiCallback
import api.client.ApiClient
import locationimpl.LocationClientImpl

/**
 * The user's own cell: the city found from the device location, loaded through the city API. It
 * keeps the slider's minutes so that a city loaded later starts at the slider's moment.
 */
class UserCityCellViewModel(
    var minutes: Long,
    val billing: PurchaseGate,
    val timeFormatters: TimeFormatters,
    val analytics: MultiRoleHolder,
) {
    sealed class State {
        object Loading : State()
        class Loaded(val item: CityCellViewModel) : State()
        class Error(val message: String) : State()
    }

    val state = kotlinx.coroutines.flow.MutableStateFlow<State>(State.Loading)

    /** A look-up is running; cleared when its answer arrives. */
    var loading = false

    fun loadCurrentCity(context: Context) {
        if (loading) return
        loading = true
        val completion = ApiCallback(5, this)
        LocationClientImpl(context).getCurrentLocation()
            .addOnSuccessListener { location -> ApiClient.lookupCity(location.latitude, location.longitude, AdBannerListener(analytics), ApiCallback(0, completion)) }
            .addOnFailureListener { error -> completion(null, error.message ?: "Can't get the location") }
    }
}
