// Stand-in for a RevenueCat internal (billing SDK not served here): collects the device identifiers it can (the
// Android id) and hands them to the completion.
package com.revenuecat.purchases.google.attribution

import android.app.Application
import android.provider.Settings

class GoogleDeviceIdentifiersFetcher {
    companion object {
        @JvmStatic
        fun a(fetcher: GoogleDeviceIdentifiersFetcher, application: Application, completion: (Map<String, String>) -> Unit) {
            val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            completion(if (androidId != null) mapOf("androidId" to androidId) else emptyMap())
        }
    }
}
