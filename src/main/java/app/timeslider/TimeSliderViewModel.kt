/*
 * Holds the time slider's shared state: the selected minute, the scroll state, the previous scroll
 * position and the time-change callback. It also holds a subscription status flow fed by a
 * PurchaseCallback registered at construction. scrollToCurrentTime animates the slider to now.
 */
package app.timeslider

import androidx.compose.foundation.ScrollState
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.Y1_2
import H3.MultiRoleHolder
import callbacks.PurchaseCallback
import J3.PurchaseGate
import repository.DataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.LambdaAdapter
import java.time.LocalTime

public class TimeSliderViewModel public constructor(
    subscriptionManager: PurchaseGate,
    dataRepository: DataRepository,
    analytics: MultiRoleHolder,
) : ViewModel() {
    public val dataRepository: DataRepository

    public val analytics: MultiRoleHolder

    /**
     * Starts from LocalTime.now() through Y1_2.r, and is overwritten by each slider update.
     */
    public var minutesOfDay: Int = Y1_2.r(LocalTime.now())

    public val subscriptionStatus = MutableStateFlow(subscriptionManager.status)

    public val subscriptionState = subscriptionStatus.asStateFlow()

    public var sliderState: ScrollState? = null

    public var lastMinute: Int = 0

    public var onTimeChanged: LambdaAdapter? = null

    init {
        this.dataRepository = dataRepository
        this.analytics = analytics
        subscriptionManager.observe(
            PurchaseCallback(this, subscriptionManager),
        )
    }

    /**
     * Scales the value by maxValue over 1440, so 720 with maxValue 2400 gives 1200. With no slider
     * the scroll is skipped, but the press is still logged.
     */
    public suspend fun scrollToCurrentTime() {
        val minutesOfDay = Y1_2.r(LocalTime.now())
        val sliderState = sliderState
        if (sliderState != null) {
            val targetScroll = (minutesOfDay.toFloat() / 1440 * sliderState.maxValue).toInt()
            sliderState.animateScrollTo(targetScroll)
        }
        analytics.logEvent("did_press_current_time", null)
    }
}
