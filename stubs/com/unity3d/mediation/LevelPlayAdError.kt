// Stand-in for LevelPlay's ad error (ad SDK not served here).
package com.unity3d.mediation

class LevelPlayAdError(val errorCode: Int, val errorMessage: String) {
    override fun toString() = "LevelPlayAdError($errorCode, $errorMessage)"
}
