// Stand-in for LevelPlay's banner view (ad SDK not served here): an empty FrameLayout. loadAd reports onAdLoaded on
// the main thread; once loaded, a click on the view (performClick) reports onAdClicked.
package com.unity3d.mediation.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize

class LevelPlayBannerAdView(context: Context, val adUnitId: String, val config: Config) : FrameLayout(context) {
    private var listener: LevelPlayBannerAdViewListener? = null

    fun setBannerListener(listener: LevelPlayBannerAdViewListener) {
        this.listener = listener
    }

    fun loadAd() {
        val adInfo = LevelPlayAdInfo(adUnitId, config.placementName)
        Handler(Looper.getMainLooper()).post {
            setOnClickListener { listener?.onAdClicked(adInfo) }
            listener?.onAdLoaded(adInfo)
        }
    }

    class Config(val adSize: LevelPlayAdSize?, val placementName: String?) {
        class Builder {
            private var adSize: LevelPlayAdSize? = null
            private var placementName: String? = null

            fun setAdSize(size: LevelPlayAdSize) = apply { adSize = size }

            fun setPlacementName(name: String) = apply { placementName = name }

            fun build() = Config(adSize, placementName)
        }
    }
}
