/*
 * Each function opens a restart group with a fixed key, composes its content inside it, and
 * registers an ApiCallback as the restart lambda. When state read inside the group changes,
 * Compose reruns the group through that callback rather than through the caller.
 */
package i4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.client.ApiCallback
import app.screens.WeightedAndroidView
import city.search.CitySearchViewModel
import runtime.restartable
import unnamed.CityListViewModel

/** Restartable parts of the add-city and clock screens; ApiCallback kinds 2 and 6 restart them. */
object CallbackHelper {
    /** The query field: each change searches. */
    fun citySearchContent(viewModel: CitySearchViewModel, composer: Composer, changed: Int) {
        composer.restartable(-1043518421, ApiCallback(2, viewModel)::invoke) {
            // Seeded from viewModel.query only on first composition; later changes to
            // viewModel.query do not reach the field.
            var query by remember { mutableStateOf(viewModel.query) }
            // The local query updates first, so the field shows the typed text while the view
            // model runs the search.
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    viewModel.search(it)
                },
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                placeholder = { Text("Search city") },
                singleLine = true,
            )
        }
    }

    /** The banner alone, at the banner row's height. */
    fun adContent(loader: CityListViewModel, composer: Composer, changed: Int) {
        composer.restartable(1659240397, ApiCallback(6, loader)::invoke) {
            // The banner fills the width at a height of 50 dp.
            WeightedAndroidView(Modifier.fillMaxWidth(), loader, 50.dp)
        }
    }
}
