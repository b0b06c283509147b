package ads

import android.util.Log
import app.ui.navigation.initLevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.vdugnist.timezoneconverter.MainActivity
import unnamed.CityListViewModel

/**
 * Listens to one LevelPlay init. A failure starts the next attempt; initLevelPlay itself stops the chain after
 * attempt 2.
 */
class InitCallback(
    val appState: CityListViewModel,
    val activity: MainActivity,
    val attempt: Int,
) : LevelPlayInitListener {
    override fun onInitSuccess(configuration: LevelPlayInitRequest) {
        Log.d("LevelPlay", "Init succeeded")
    }

    override fun onInitFailed(error: LevelPlayAdError) {
        Log.d("LevelPlay", "Init failed: ${error.errorMessage}")
        initLevelPlay(appState, activity, attempt + 1)
    }
}
