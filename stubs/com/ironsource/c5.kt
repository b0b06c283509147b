// Stand-in for an ironSource SDK internal (ad SDK not served here): delivers impression data to its listener.
package com.ironsource

import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener

class c5 {
    companion object {
        @JvmStatic
        fun b(owner: c5, listener: ImpressionDataListener, data: ImpressionData) = listener.onImpressionSuccess(data)
    }
}
