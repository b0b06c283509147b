/*
 * Receives banner ad lifecycle callbacks from the LevelPlay mediation SDK, writes load and display
 * outcomes to the Android log, and reports clicks as an analytics event through the held host. The
 * companion adds a static helper that turns raw response bytes, an HTTP status and a transport
 * error into a pair of parsed JSON or an exception.
 */
package api.client

import android.util.Log

import H3.MultiRoleHolder

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

import org.json.JSONObject

class AdBannerListener(
    private val host: MultiRoleHolder,
) : LevelPlayBannerAdViewListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        Log.d("AdBanner", "Ad loaded")
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        Log.d("AdBanner", "Ad load failed")
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        Log.d("AdBanner", "Ad displayed")
    }

    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        Log.d("AdBanner", "Ad display failed")
    }

    override fun onAdLeftApplication(adInfo: LevelPlayAdInfo) {}

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        // A click is the only callback that reaches the host; the event carries no parameters.
        host.logEvent("did_click_on_ad", null)
    }

    override fun onAdExpanded(adInfo: LevelPlayAdInfo) {}

    override fun onAdCollapsed(adInfo: LevelPlayAdInfo) {}


    companion object {
        /**
         * @param d raw response data received from server
         * @param resp HTTP status code of the response
         * @param error error received from server
         *
         * @return A pair, where one value is the parsed JSON object
         * and another is a potential error
         */
        @JvmStatic
        fun parseResponse(
            d: ByteArray,
            resp: Int,
            error: Exception?,
        ): Pair<JSONObject?, Exception?> = if (error != null) Pair(null, error) else {
            // A body that is not valid JSON becomes null instead of throwing, so a non-2xx reply
            // with an unreadable body still gets a status-based message.
            val omlet = try {
                JSONObject(String(d, Charsets.UTF_8))
            } catch (e: Exception) {
                null
            }
            // A 2xx reply succeeds only if its body parses and "status" is "success"; if the
            // "status" or "error_message" key is missing, getString throws out of this method.
            if (resp in 200..299) if (omlet != null) {
                if (omlet.getString("status") == "success") {
                    Pair(omlet, null)
                } else {
                    Pair(null, Exception(omlet.getString("error_message")))
                }
            } else {
                Pair(null, Exception("Can't parse server response"))
            } else {
                // For example, status 404 with body {"error":"not found"} gives Exception("not
                // found"), while a body without a string "error" gives "HTTP error code 404".
                Pair(
                    null,
                    Exception((omlet?.opt("error") as? String) ?: "HTTP error code $resp"),
                )
            }
        }
    }
}
