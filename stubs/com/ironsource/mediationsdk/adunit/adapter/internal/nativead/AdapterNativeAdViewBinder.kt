// Stand-in for ironSource's native ad view binder (ad SDK not served here): the views native ad data is bound to.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

import android.widget.TextView

class AdapterNativeAdViewBinder {
    var titleView: TextView? = null
}
