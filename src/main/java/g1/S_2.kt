package g1

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Androidx.core's per-API WindowInsetsControllerCompat implementations (S_2, Q_2, P_2) as the
 * optimiser names them; the public controller picks the implementation for the running API itself.
 */
class S_2(window: Window) {
    private val controller = WindowCompat.getInsetsController(window, window.decorView)

    /** Light (dark-icon) status bar on or off. */
    fun w(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }
}

typealias Q_2 = S_2
typealias P_2 = S_2
