// Stand-in for the ironSource SDK's internal legacy ads start (ad SDK not served here): like yl, counts the run and
// reports success or failure, as LevelPlay.initSucceeds says, to the listener on the main thread.
package com.ironsource

import android.content.Context
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError

object yj {
    @JvmStatic
    fun d(request: InitRequest, context: Context, listener: InitListener) = startSdk { succeeded ->
        if (succeeded) listener.onInitSuccess() else listener.onInitFailed(LevelPlayAdError(1, "ironSource init failed"))
    }
}
