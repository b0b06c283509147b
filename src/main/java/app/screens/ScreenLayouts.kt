/*
 * Two composables bridge the city list view model into the layout. ButtonRow places
 * WeightedAndroidView beside a fixed 50dp square button that runs a NavigationAction of kind 0.
 * WeightedAndroidView collects the view model's visible state as Compose state and hands both the
 * analytics holder and that state to LambdaAdapter callbacks for creating and updating an Android
 * view.
 */
package app.screens

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import unnamed.LambdaAdapter
import unnamed.CityListViewModel
import androidx.navigation.NavHostController

// Row with the weighted embedded view and a square button next to it.
@Composable
fun ButtonRow(viewModel: CityListViewModel, navController: NavHostController) {
    Row {
        // weight(1f) lets the embedded view take whatever width remains after the 50dp button, at
        // the same 50dp height.
        WeightedAndroidView(
            modifier = Modifier.weight(1f),
            viewModel = viewModel,
            height = 50.dp
        )
        // Remembered per navController, so the same click callback is kept across recompositions
        // until the controller changes. Both paddings are zero so the 40dp icon fits inside the
        // 50dp square.
        Button(
            onClick = remember(navController) { NavigationAction(navController, 0) },
            modifier = Modifier.height(50.dp).width(50.dp).padding(0.dp),
            shape = RectangleShape,
            contentPadding = PaddingValues(0.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = Color.Black,
                modifier = Modifier.size(40.dp)
            )
        }
    }
}

// Embedded Android view; it is created from the view model's holder and
// updated from the collected view state.
@Composable
fun WeightedAndroidView(modifier: Modifier, viewModel: CityListViewModel, height: Dp) {
    // Collecting makes this composable recompose whenever the view model's flow emits a new value.
    val viewState = viewModel.visibleState.collectAsState()
    val holder = viewModel.analytics
    // The height is applied before the caller's modifier. Both callbacks are remembered by key,
    // and the update callback receives the State object itself, not a single value.
    AndroidView(
        factory = remember(holder) { LambdaAdapter(7, holder) } as (Context) -> View,
        modifier = Modifier.height(height).then(modifier),
        update = remember(viewState) { LambdaAdapter(8, viewState) } as (View) -> Unit
    )
}
