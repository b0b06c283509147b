package B2

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import w1.j_2

/**
 * Navigation-compose's nav controller as the optimised kinds reach it. [m] is its private
 * `createNavController(context)`: a NavHostController with the Compose and dialog navigators (the internal
 * Compose nested-graph navigator is not public, so nested graphs use the default one). [a] is the context;
 * [b] records the saved state a restore read and [e] the deep-link flag, the values NavController keeps
 * privately; the restore itself runs through the public `restoreState`.
 */
class h_2(context: Context) : NavHostController(context) {
    val a: Context get() = context
    val b = RestoreState()
    var e = false

    class RestoreState {
        var d_3: Bundle? = null
        var e: Array<Bundle>? = null
        val m: MutableMap<String, ArrayDeque<j_2>> = LinkedHashMap()
        val l: MutableMap<Int, String?> = LinkedHashMap()
    }

    companion object {
        fun m(context: Context): h_2 = h_2(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
    }
}
