// Stand-in for an ironSource SDK internal (ad SDK not served here): an ad unit's callback holder; b reports an ad
// failure (ad info and error) to its LevelPlay listener.
package com.ironsource

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

class gl(val listener: LevelPlayBannerAdViewListener) {
    companion object {
        @JvmStatic
        fun b(adInfo: LevelPlayAdInfo, error: LevelPlayAdError, owner: gl) = owner.listener.onAdDisplayFailed(adInfo, error)
    }
}
