/*
 * Holds the clock and paywall screens, which the two entry points run with the caller's composer.
 * The clock screen collects the list view model's flows for banner visibility, cities and
 * subscription. It passes click and delete handlers into the list content and keeps the delete
 * dialog's state locally. The paywall screen starts its load in a disposable effect, switches its
 * body on the purchase state and shows any error message in a dialog.
 */
package screens

import I3.CityEntry
import R3.CityCellViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.paywall.ErrorState
import app.paywall.IdleState
import app.paywall.LoadingState
import app.paywall.PaywallClickAction
import app.paywall.PaywallLoadListener
import app.paywall.PaywallViewModel
import app.paywall.PurchasingState
import app.paywall.TextButtonContent
import app.screens.ActionLambda
import app.screens.ButtonLambda
import app.screens.CityListContent
import app.screens.ClickAction
import app.screens.DialogButtonLambda
import app.screens.NavigationAction
import app.screens2.TimeSliderScreenFactory
import runtime.compose
import unnamed.CityListViewModel
import z2.FuturesKt

/** The clock and paywall screens. */
object DateTimeHelper {
    fun clockScreen(appState: CityListViewModel, navController: NavHostController, composer: Composer, changed: Int) =
        composer.compose { ClockScreen(appState, navController) }

    fun paywallScreen(viewModel: PaywallViewModel, navController: NavHostController, composer: Composer, changed: Int) =
        composer.compose { PaywallScreen(viewModel, navController) }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ClockScreen(appState: CityListViewModel, navController: NavHostController) {
    // Each collected flow recomposes the screen when it emits.
    val showAdBanner = appState.visibleState.collectAsState()
    val cities = appState.itemsState.collectAsState()
    val subscribed = appState.citySelector.subscriptionState.collectAsState()
    // The entry to delete and the dialog flag are remembered, so they survive recomposition but
    // are lost when the screen leaves composition.
    val cityToDelete = remember { mutableStateOf<CityEntry?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    // rememberUpdatedState keeps one State whose lambda is refreshed on each composition. A tap
    // opens the paywall only when the cell's flow holds true.
    val onCityClick = rememberUpdatedState { item: CityCellViewModel ->
        if (item.flow.value) navController.navigate("paywall?source=cell")
    }
    // Deleting only records the entry and opens the dialog; the list view model is reached only
    // through the confirm button's action.
    val onCityDelete = rememberUpdatedState { item: CityCellViewModel ->
        cityToDelete.value = item.entry
        showDialog.value = true
    }
    Column(Modifier.fillMaxSize()) {
        // In the header, settings sits at the start and the weighted spacer pushes the other
        // buttons to the end.
        Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navController.navigate("settings") }, Modifier.semantics { contentDescription = "Settings" }, content = DialogButtonLambda.emptyTextButton as @Composable RowScope.() -> Unit)
            Spacer(Modifier.weight(1f))
            // The remove-ads button shows only while there is no subscription.
            if (!subscribed.value) {
                TextButton(onClick = { navController.navigate("paywall?source=clock") }, Modifier.size(72.dp, 48.dp), content = DialogButtonLambda.removeAdsContent as @Composable RowScope.() -> Unit)
            }
            // The ad row carries its own add button.
            if (!showAdBanner.value) {
                // Keyed on the controller, so the same click action is kept for as long as the
                // controller does not change.
                Button(onClick = remember(navController) { NavigationAction(navController, 0) }) {
                    Icon(Icons.Default.Add, contentDescription = "Add city", modifier = Modifier.size(24.dp))
                }
            }
        }
        // The list takes the height left between the header and the slider.
        LazyColumn(Modifier.weight(1f)) {
            CityListContent(appState, navController, showAdBanner, cities, onCityClick, onCityDelete)(t.e_2(this))
        }
        // The time slider sits below the list and works on the list's city selector.
        TimeSliderScreenFactory.INSTANCE().Content(appState.citySelector)
    }
    // Dismissing and cancelling both run ActionLambda kind 0 on the dialog flag. Confirming runs
    // ClickAction with the list view model, the chosen entry and the flag.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = ActionLambda(showDialog, 0) as () -> Unit,
            confirmButton = ButtonLambda(0, ClickAction(appState, cityToDelete, showDialog, 0)) as @Composable () -> Unit,
            dismissButton = ButtonLambda(1, ActionLambda(showDialog, 0)) as @Composable () -> Unit,
            title = { Text("Delete ${cityToDelete.value?.name}?") },
        )
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun PaywallScreen(viewModel: PaywallViewModel, navController: NavHostController) {
    // Keyed on the view model, so the listener is set up again only for a new view model; the
    // result it returns disposes it.
    DisposableEffect(viewModel) { PaywallLoadListener(viewModel, 0)(this) as DisposableEffectResult }
    val state = viewModel.state.collectAsState()
    val error = viewModel.errorMessage.collectAsState()
    // remember is keyed on the collected State object; derivedStateOf recomputes the label only
    // when the state read inside changes.
    val price = remember(state) { derivedStateOf { ActionLambda(state, 1)() } }
    Column(Modifier.fillMaxSize()) {
        // The navigation content is drawn above the paywall body.
        FuturesKt.navigationContent(navController, currentComposer, 0)
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("Pro", fontSize = 28.sp)
            Text("Every city's time, and no ads. Billed yearly.")
            when (val current = state.value) {
                // The loading and idle states both show the shared spinner row.
                LoadingState, IdleState -> Row(content = DialogButtonLambda.clockCellContent as @Composable RowScope.() -> Unit)
                is ErrorState -> {
                    Text(current.message)
                    // With no package loaded, the buy action loads the offerings again.
                    Button(onClick = PaywallClickAction(viewModel, 2)) { Text("Try again") }
                }
                else -> {
                    // The buy button shows the derived price label. While a purchase runs, the
                    // spinner row appears below it and the button stays.
                    Button(onClick = PaywallClickAction(viewModel, 2)) { (ButtonLambda(3, price) as @Composable () -> Unit)() }
                    if (current is PurchasingState) Row(content = DialogButtonLambda.clockCellContent as @Composable RowScope.() -> Unit)
                }
            }
            // Restore is offered in every state.
            TextButton(onClick = PaywallClickAction(viewModel, 1), content = TextButtonContent.restoreButton)
        }
    }
    val message = error.value
    // Any error message opens a dialog whose dismiss and confirm both run PaywallClickAction kind
    // 0.
    if (message != null) {
        AlertDialog(
            onDismissRequest = PaywallClickAction(viewModel, 0),
            confirmButton = ButtonLambda(2, PaywallClickAction(viewModel, 0)) as @Composable () -> Unit,
            text = { Text(message) },
        )
    }
}
