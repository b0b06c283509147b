// Stand-in for LevelPlay's init request (ad SDK not served here): the app key, the legacy ad formats and the user id.
package com.unity3d.mediation

class LevelPlayInitRequest(
    val appKey: String,
    val legacyAdFormats: List<LevelPlay.AdFormat>,
    val userId: String?,
) {
    class Builder(private val appKey: String) {
        private var legacyAdFormats = emptyList<LevelPlay.AdFormat>()
        private var userId: String? = null

        fun withLegacyAdFormats(formats: List<LevelPlay.AdFormat>) = apply { legacyAdFormats = formats }

        fun withUserId(id: String) = apply { userId = id }

        fun build() = LevelPlayInitRequest(appKey, legacyAdFormats, userId)
    }
}
