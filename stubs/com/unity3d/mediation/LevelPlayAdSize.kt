// Stand-in for LevelPlay's ad size (ad SDK not served here); BANNER is the standard 320x50 dp banner.
package com.unity3d.mediation

class LevelPlayAdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = LevelPlayAdSize(320, 50)
    }
}
