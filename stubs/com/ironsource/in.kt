// Stand-in for an ironSource SDK internal (ad SDK not served here): a native ad; Q binds the adapter's ad data to
// the view binder's views.
package com.ironsource

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder

class `in` {
    companion object {
        @JvmStatic
        fun Q(ad: `in`, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) {
            binder.titleView?.text = data.title
        }
    }
}
