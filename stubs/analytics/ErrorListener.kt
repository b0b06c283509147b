// Stand-in for the Play services measurement SDK's client-side error-event listener (internal interface).
package analytics

import android.os.Bundle

interface ErrorListener {
    fun onError(appId: String?, eventName: String?, params: Bundle?)
}
