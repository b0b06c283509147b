package app.screens

import H3.MultiRoleHolder
import I3.CityEntry
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.CityEntryTask
import unnamed.CityListViewModel

// kind 0: launches the city task in the view model's scope and clears the flag;
// otherwise: opens the URL and logs when it is the terms or privacy page.
class ClickAction(
    val target: Any?,   // CityListViewModel (kind 0) | URL (kind 1)
    val source: Any?,   // State of the CityEntry (kind 0) | Context (kind 1)
    val state: Any?,    // MutableState<Boolean> (kind 0) | MultiRoleHolder (kind 1)
    val kind: Int
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The city must already be set. A null value throws NullPointerException before
                // anything is launched.
                val city = ((source as androidx.compose.runtime.State<*>).value as CityEntry?)!!
                val viewModel = target as CityListViewModel
                viewModel.viewModelScope.launch(block = CityEntryTask(viewModel, city, null))
                (state as androidx.compose.runtime.MutableState<Any?>).value = false
            }

            else -> {
                val url = target as java.net.URL
                val context = source as android.content.Context
                // If no app can handle the VIEW intent, this throws ActivityNotFoundException and
                // no event is logged.
                context.startActivity(
                    android.content.Intent(
                        "android.intent.action.VIEW",
                        android.net.Uri.parse(url.toString())
                    )
                )
                val holder = state as MultiRoleHolder
                // The check runs on the whole URL string. A URL ending in tos.html?lang=en logs
                // nothing.
                if (url.toString().endsWith("tos.html")) {
                    holder.logEvent("did_open_tos", null)
                } else if (url.toString().endsWith("pp.html")) {
                    holder.logEvent("did_open_pp", null)
                }
            }
        }
    }
}
