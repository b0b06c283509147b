package app.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import runtime.compose
import state.ItemSource
import unnamed.CityListViewModel

/** The city list's ad item: the banner row with its add button. */
object ItemEntries {
    fun entry(source: ItemSource, model: NavHostController, composer: Composer, changed: Int) = composer.compose {
        ButtonRow(source as CityListViewModel, model)
    }
}
