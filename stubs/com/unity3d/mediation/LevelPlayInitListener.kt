// Stand-in for LevelPlay's init listener (ad SDK not served here). Success hands back the request the SDK started
// with; failure gives the error.
package com.unity3d.mediation

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayInitRequest)

    fun onInitFailed(error: LevelPlayAdError)
}
