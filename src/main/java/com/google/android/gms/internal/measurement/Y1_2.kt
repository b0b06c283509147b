package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object Y1_2 {
    /**
     * emoji2's DefaultEmojiCompatConfig.create(context), built so that its metadata loader can be reached: the font
     * request for the first system package that provides the emoji font, or null when the device has none.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun j(context: android.content.Context): emoji.FontRequestWorker.Config? {
        val packageManager = context.packageManager
        val provider = packageManager.queryIntentContentProviders(android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { (it.applicationInfo?.flags ?: 0) and android.content.pm.ApplicationInfo.FLAG_SYSTEM != 0 }
            ?: return null
        val signatures = try {
            packageManager.getPackageInfo(provider.packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            return null
        }
        val certificates = listOf(signatures.orEmpty().map { it.toByteArray() })
        val request = androidx.core.provider.FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", certificates)
        return emoji.FontRequestWorker.Config(context, request)
    }

    /** Minute of the day of [time]. */
    fun r(time: java.time.LocalTime): Int = time.hour * 60 + time.minute
}
