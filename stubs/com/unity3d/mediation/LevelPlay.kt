// Stand-in for the LevelPlay (ironSource) ad SDK entry point, which is not served here: init runs the SDK start
// (com.ironsource.yl.d) and reports success or failure to the listener as a run or test sets it.
package com.unity3d.mediation

import android.content.Context
import com.ironsource.yl

object LevelPlay {
    enum class AdFormat { INTERSTITIAL, REWARDED }

    /** Whether the next inits succeed; a run or test sets it. */
    @JvmStatic
    var initSucceeds = true

    /** How many times the SDK start ran (LevelPlay.init and the legacy ironSource init). */
    @JvmStatic
    var initCount = 0

    @JvmStatic
    fun init(context: Context, request: LevelPlayInitRequest, listener: LevelPlayInitListener) {
        yl.d(context, request, listener)
    }
}
