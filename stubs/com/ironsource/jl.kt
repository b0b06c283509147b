// Stand-in for an ironSource SDK internal (ad SDK not served here): a full-screen ad unit. It has nothing to draw:
// showing it reports it displayed with the placement name; b reports a show failure.
package com.ironsource

import android.app.Activity
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

class jl(val adUnitId: String, val listener: LevelPlayBannerAdViewListener) {
    companion object {
        @JvmStatic
        fun c(activity: Activity, ad: jl, placementName: String) = ad.listener.onAdDisplayed(LevelPlayAdInfo(ad.adUnitId, placementName))

        @JvmStatic
        fun b(ad: jl, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) = ad.listener.onAdDisplayFailed(adInfo, error)
    }
}
