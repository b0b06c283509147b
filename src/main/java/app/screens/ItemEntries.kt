package app.screens

import model.ItemModel
import runtime.Composer
import runtime.compose
import state.ItemSource
import unnamed.CityListViewModel

/** The city list's ad item: the banner row with its add button. */
object ItemEntries {
    fun entry(source: ItemSource, model: ItemModel, composer: Composer, changed: Int) = composer.compose {
        ButtonRow(source as CityListViewModel, model)
    }
}
