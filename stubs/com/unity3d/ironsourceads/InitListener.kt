// Stand-in for the ironSource ads init listener (ad SDK not served here).
package com.unity3d.ironsourceads

import com.unity3d.mediation.LevelPlayAdError

interface InitListener {
    fun onInitSuccess()

    fun onInitFailed(error: LevelPlayAdError)
}
