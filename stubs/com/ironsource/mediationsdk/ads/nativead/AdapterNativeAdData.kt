// Stand-in for ironSource's native ad data from an adapter (ad SDK not served here).
package com.ironsource.mediationsdk.ads.nativead

class AdapterNativeAdData(val title: String?)
