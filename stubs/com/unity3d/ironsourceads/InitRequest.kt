// Stand-in for the ironSource ads init request (ad SDK not served here): the app key.
package com.unity3d.ironsourceads

class InitRequest(val appKey: String)
