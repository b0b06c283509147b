package com.vdugnist.timezoneconverter

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.revenuecat.purchases.Purchases
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user would (the README's start command, left out of the test run): the stand-in
 * city server, a few saved cities and a device location, then the screen named by -Droute, written to
 * target/screen-<route>.png with its texts printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner : AppTest() {
    @Test
    fun run() {
        val route = System.getProperty("route") ?: "clock"
        Purchases.annualPrice = "$9.99"
        launch(tokyo, london, newYork, latitude = 48.86, longitude = 2.35)
        waitFor { shows("Paris") }
        val button = mapOf("add_city" to "Add city", "settings" to "Settings", "paywall" to "remove ads")[route]
        if (button != null) compose.onNodeWithContentDescription(button).performClick()
        compose.waitForIdle()

        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen-$route.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $route written to ${file.absolutePath}; texts on screen:")
        compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
            .forEach { println("  $it") }
    }
}
