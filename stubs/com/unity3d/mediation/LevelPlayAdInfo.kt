// Stand-in for LevelPlay's ad info (ad SDK not served here): the ad unit and the placement an event is about.
package com.unity3d.mediation

class LevelPlayAdInfo(val adUnitId: String, val placementName: String? = null)
