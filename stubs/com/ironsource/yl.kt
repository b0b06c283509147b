// Stand-in for the ironSource SDK's internal LevelPlay start (ad SDK not served here): counts the run and reports
// success or failure, as LevelPlay.initSucceeds says, to the listener on the main thread.
package com.ironsource

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

object yl {
    @JvmStatic
    fun d(context: Context, request: LevelPlayInitRequest, listener: LevelPlayInitListener) = startSdk { succeeded ->
        if (succeeded) listener.onInitSuccess(request) else listener.onInitFailed(LevelPlayAdError(1, "LevelPlay init failed"))
    }
}

/** One SDK start: counted, then its outcome is reported on the main thread. */
internal fun startSdk(report: (Boolean) -> Unit) {
    LevelPlay.initCount++
    val succeeded = LevelPlay.initSucceeds
    Handler(Looper.getMainLooper()).post { report(succeeded) }
}
