// Stand-in for ironSource's impression data listener (ad SDK not served here).
package com.ironsource.mediationsdk.impressionData

fun interface ImpressionDataListener {
    fun onImpressionSuccess(impressionData: ImpressionData)
}
