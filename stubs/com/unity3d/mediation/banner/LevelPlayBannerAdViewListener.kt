// Stand-in for LevelPlay's banner listener (ad SDK not served here); a listener overrides the callbacks it needs.
package com.unity3d.mediation.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo) {}

    fun onAdLoadFailed(error: LevelPlayAdError) {}

    fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}

    fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {}

    fun onAdLeftApplication(adInfo: LevelPlayAdInfo) {}

    fun onAdClicked(adInfo: LevelPlayAdInfo) {}

    fun onAdExpanded(adInfo: LevelPlayAdInfo) {}

    fun onAdCollapsed(adInfo: LevelPlayAdInfo) {}
}
