/*
 * Robolectric and JUnit tests for app helpers, many of which pick their behaviour by an integer
 * kind given to the constructor and are then invoked as functions. Each test fixes a kind, calls
 * the object and checks the returned value or the side effect. Shared helpers come first: the
 * Robolectric application, an assertion that returns the thrown IllegalStateException, a top-level
 * slot that Recreated writes, and a navigation controller fixture. The navigation tests build
 * their back stacks through that fixture.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.*
import android.text.*
import android.view.InputEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.collection.mutableObjectFloatMapOf
import androidx.compose.animation.*
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.*
import androidx.core.os.bundleOf
import androidx.lifecycle.*
import androidx.navigation.*
import androidx.navigation.compose.*
import androidx.privacysandbox.ads.adservices.measurement.*
import androidx.savedstate.*
import app.compose.locals.ProvidedValueFactory
import app.measurement.MeasurementClient
import app.screens.ActionLambda
import app.state.SavedStateController
import app.textspan.PaintStyleSpan
import app.ui.navigation.NavGraphBuilderLambda
import collections.filter.CollectionFilter
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.serializer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import text.span.*
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A getter, so each read returns the application of the test that is running now.
 */
private val app get() = RuntimeEnvironment.getApplication()

/**
 * Returns the thrown exception, so callers can check its message as the ProvidedValueFactory test
 * does.
 */
private fun ise(call: () -> Any?) = assertThrows(IllegalStateException::class.java) { call() }

/**
 * Written only by Recreated.onRecreated; it is never reset, so just the recreator test relies on
 * it.
 */
private var recreated: Any? = null

/**
 * Built by class name from the restored state, so it needs a public no-argument constructor and
 * can report back only through top-level state.
 */
class Recreated : SavedStateRegistry.AutoRecreated {
    override fun onRecreated(owner: SavedStateRegistryOwner) { recreated = owner }
}

/**
 * The view model store is set before the graph, because NavController refuses a new store once
 * setting the graph has filled the back stack. The composable and dialog builders also need the
 * compose and dialog navigators in this controller's provider. The route "b?x={x}" takes x as a
 * query argument.
 */
private fun navFixture() = (ThunkAdapter(8, app)() as NavHostController).apply {
    setViewModelStore(ViewModelStore())
    graph = createGraph("a") { composable("a") {}; composable("b?x={x}") {}; dialog("d") {} }
}

@RunWith(RobolectricTestRunner::class)
class SavedStateControllerTest {
    @Test fun attachesOnce() {
        val owner = object : SavedStateRegistryOwner {
            override val lifecycle = LifecycleRegistry(this)
            override val savedStateRegistry get() = TODO()
        }
        var attaches = 0
        // The lambda is counted each time it runs; the final check expects exactly one run.
        val controller = SavedStateController(owner) { attaches++ }
        controller.attachToLifecycle()
        assertEquals(1, owner.lifecycle.observerCount)
        // A second attach on the same controller must throw.
        ise { controller.attachToLifecycle() }
        // Moving to CREATED sends ON_CREATE to the one observer, which runs the first controller's
        // lambda.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        // Once the owner is past INITIALIZED, a fresh controller must refuse to attach, and its
        // lambda never runs, so the count stays 1.
        ise { SavedStateController(owner) { attaches++ }.attachToLifecycle() }
        assertEquals(1, attaches)
    }
}

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest {
    @Test fun futures() {
        val calls = mutableListOf<Any?>()
        // The fake manager reports status 1 and records the arguments it receives, in call order.
        val client = MeasurementClient(object : MeasurementManager() {
            override suspend fun getMeasurementApiStatus() = 1
            override suspend fun registerSource(u: Uri, e: InputEvent?) { calls += u; calls += e }
            override suspend fun registerTrigger(t: Uri) { calls += t }
            override suspend fun deleteRegistrations(r: DeletionRequest) = Unit
            override suspend fun registerWebSource(r: WebSourceRegistrationRequest) = Unit
            override suspend fun registerWebTrigger(r: WebTriggerRegistrationRequest) = Unit
            override suspend fun registerSource(r: SourceRegistrationRequest) = Unit
        })
        val uri = Uri.parse("a://s")
        // One call at a time: the calls run on background threads and append to calls in a fixed order only so.
        val results = listOf({ client.getMeasurementApiStatus() }, { client.registerSourceWithEvent(uri, null) }, { client.registerTrigger(uri) }).map { it().get() }
        // Calls without a value complete their futures with Unit.
        assertEquals(listOf(1, Unit, Unit), results)
        // registerSourceWithEvent hands both the uri and the null input event to the manager, and
        // registerTrigger hands on the uri.
        assertEquals(listOf(uri, null, uri), calls)
    }
}

class CollectionFilterTest {
    @Test fun modes() {
        val items = listOf("a", "b")
        val list = mutableListOf<Any?>("a", "c", "b")
        // Kind 0 tests "a" for membership in items (true) and kind 1 tests "c" (false). Kind 2,
        // applied to the list, returns true and edits it in place.
        assertEquals(listOf(true, false, true), listOf(CollectionFilter(0, items)("a"), CollectionFilter(1, items)("c"), CollectionFilter(2, items)(list)))
        // Kind 2 removed "c", leaving only the entries found in items, in their order.
        assertEquals(items, list)
    }
}

class ProvidedValueFactoryTest {
    @Test fun kinds() {
        val locals = listOf("SavedStateRegistryOwner", "Configuration", "Context", "Density", "FontFamilyResolver", "HapticFeedback")
        // Kinds 0 to 5 map by index to the named locals, and kind 8 is LifecycleOwner. Called
        // outside any composition, each throws with a message naming its local.
        for ((kind, local) in locals.withIndex() + IndexedValue(8, "LifecycleOwner")) {
            assertEquals("CompositionLocal Local$local not present", ise { ProvidedValueFactory(kind)() }.message)
        }
        // now is read before the call, so a kind 7 result of at least now shows a time taken at or
        // after this point.
        val now = System.currentTimeMillis()
        // Kind 6 gives Unit, kind 7 a time in milliseconds, kind 9 null and kind 10 an L_2
        // instance.
        assertEquals(listOf(Unit, true, null, true), listOf(ProvidedValueFactory(6)(), ProvidedValueFactory(7)() as Long >= now, ProvidedValueFactory(9)(), ProvidedValueFactory(10)() is L_2))
    }
}

@RunWith(RobolectricTestRunner::class)
class LambdaAdapterTest {
    @Test fun descriptors() {
        val ann = Deprecated("x")
        // Applied to the descriptor builder, kind 2 must add ann to the class annotations, which
        // the next check reads back.
        val d = buildClassSerialDescriptor("P") { element<Int>("n"); LambdaAdapter(2, F4.v_2(listOf(ann)))(this) }
        // Kind 1 formats element 0 as "name: serial name", giving "n: kotlin.Int".
        assertEquals(listOf("n: kotlin.Int", ann), listOf(LambdaAdapter(1, d)(0), d.annotations.single()))
        // TimeUnit's entries start NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, so index 3 is
        // SECONDS.
        assertEquals("SECONDS: java.util.concurrent.TimeUnit.SECONDS", LambdaAdapter(3, serializer<TimeUnit>().descriptor)(3))
    }
    @Test fun jsonNode() {
        // The encoder is given tag "k" first, so kind 6 stores the node under that tag.
        val enc = H4.r_2().apply { a_5 += "k" }
        val node = G4.m_2()
        LambdaAdapter(6, enc)(node)
        assertSame(node, enc.content["k"])
    }
    @Test fun navigateEntry() {
        val other = NavDestination("t")
        // navigate returns other instead of the destination it was given, so the check below can
        // tell which one the adapter used.
        val navigator = object : w1.F_2<NavDestination>() {
            override fun createDestination() = NavDestination("t")
            override fun navigate(d: NavDestination, a: Bundle?, o: NavOptions?, e: Navigator.Extras?) = other
        }
        val start = navigator.createDestination().apply { route = "a" }
        // Setting the graph attaches the registered navigator to this controller before the
        // adapter uses it.
        NavHostController(app).apply { navigatorProvider.addNavigator("t", navigator); graph = createGraph("a") { addDestination(start) } }
        val entry = NavBackStackEntry.create(null, start)
        // The new entry carries the destination that navigate returned, not the start destination.
        assertSame(other, (LambdaAdapter(navigator, navOptions {})(entry) as NavBackStackEntry).destination)
    }
    @Test fun restore() {
        // Kind 99 builds a controller from the saved state of a fixture that had navigated to b
        // with x = 7.
        val restored = LambdaAdapter(99, app)(navFixture().apply { navigate("b?x=7") }.saveState()) as NavHostController
        // The saved back stack is restored when a graph is set, so the graph must be set again; it
        // needs only the routes on the saved stack.
        restored.graph = restored.createGraph("a") { composable("a") {}; composable("b?x={x}") {} }
        // drop(1) skips the graph's own root entry, leaving a then b.
        assertEquals(listOf("a", "b?x={x}"), restored.currentBackStack.value.drop(1).map { it.destination.route })
    }
}

@RunWith(RobolectricTestRunner::class)
class ThunkAdapterTest {
    @Test fun hashAndDeepLink() {
        val d = buildClassSerialDescriptor("P") { element<Int>("n") }
        // Kind 1 returns the descriptor's hash code.
        assertEquals(d.hashCode(), ThunkAdapter(1, d)())
        assertEquals("app://h/{id}", (ThunkAdapter(99, "app://h/{id}")() as NavDeepLink).uriPattern)
    }
    @Test fun recreator() {
        val owner = object : SavedStateRegistryOwner {
            override val lifecycle = LifecycleRegistry(this)
            val controller = SavedStateRegistryController.create(this)
            override val savedStateRegistry get() = controller.savedStateRegistry
        }
        val restarter = bundleOf("androidx.savedstate.Restarter" to bundleOf("classes_to_restore" to arrayListOf(Recreated::class.java.name)))
        // The controller must be attached while the lifecycle is still INITIALIZED, before the
        // restore.
        owner.controller.performAttach()
        // The restarter bundle sits under the registry's saved-state key, so after the restore it
        // becomes restored state for the key "androidx.savedstate.Restarter".
        owner.controller.performRestore(bundleOf("androidx.lifecycle.BundlableSavedStateRegistry.key" to restarter))
        // Kind 2 with the owner must set up the recreation on ON_CREATE.
        ThunkAdapter(2, owner)()
        // Moving to CREATED dispatches ON_CREATE, which should build Recreated and hand it this
        // owner.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        assertSame(owner, recreated)
    }
    @Test fun handlesViewModel() {
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Two calls with the same owner must return the same object.
        assertSame(ThunkAdapter(6, owner)() as L_2, ThunkAdapter(6, owner)())
    }
    @Test fun entryHandle() {
        val nav = navFixture().apply { navigate("b?x=7") }
        val entry = nav.currentBackStackEntry!!
        // The entry for "b?x=7" carries x as the string "7" in its SavedStateHandle.
        assertEquals("7", (ThunkAdapter(7, entry)() as SavedStateHandle).get<String>("x"))
        nav.popBackStack()
        // Popping and completing the transition finishes the entry's lifecycle, after which kind 7
        // must throw.
        nav.navigatorProvider.getNavigator(ComposeNavigator::class.java).onTransitionComplete(entry)
        ise { ThunkAdapter(7, entry)() }
        // An entry created outside any controller must throw as well.
        ise { ThunkAdapter(7, NavBackStackEntry.create(null, entry.destination))() }
    }
}

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    @Test fun composableEntries() {
        val nav = navFixture().apply { navigate("d") }
        // After navigating to dialog d the stack is root graph, a, d. Kind 2 returns only a,
        // leaving out the root and the dialog.
        assertEquals(listOf(nav.previousBackStackEntry), ActionLambda(mutableStateOf(nav.currentBackStack.value), 2)())
    }
}

@RunWith(RobolectricTestRunner::class)
class NavGraphBuilderLambdaTest {
    @Test fun transitions() {
        val nav = navFixture().apply { navigate("b?x=1") }
        // drop(1) skips the root entry, leaving a and b.
        val (a, b) = nav.currentBackStack.value.drop(1)
        val visible = mutableStateOf(listOf(a))
        val enter = fadeIn()
        val spec = NavGraphBuilderLambda(mutableObjectFloatMapOf<String>(), nav.navigatorProvider.getNavigator(ComposeNavigator::class.java),
            { _: Any? -> enter }, { _: Any? -> fadeOut() }, { _: Any? -> SizeTransform(false) }, visible, mutableStateOf(false), 1)
        val target = mutableStateOf(a)
        var last: ContentTransform? = null
        // A real activity hosts AnimatedContent, so the spec runs inside a transition scope and
        // the last ContentTransform it builds is kept.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AnimatedContent(target.value, transitionSpec = { (spec(this) as ContentTransform).also { last = it } }) {}
        }
        fun step(to: NavBackStackEntry, shown: List<NavBackStackEntry>): List<Any> {
            visible.value = shown
            target.value = to
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return listOf(last!!.targetContentZIndex, last!!.targetContentEnter)
        }
        // Going from a to b while a is visible gives z-index 1 and the given enter transition.
        assertEquals(listOf(1f, enter), step(b, listOf(a)))
        nav.popBackStack()
        // After the pop, going back to a while b is visible gives z-index 0 and still the given
        // enter transition.
        assertEquals(listOf(0f, enter), step(a, listOf(b)))
        // With nothing visible, going to b gives z-index 0 and no enter transition.
        assertEquals(listOf(0f, EnterTransition.None), step(b, emptyList()))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EllipsisMarginSpanTest {
    @Test fun shiftsEllipsizedLine() {
        val shifts = mutableListOf<Float>()
        // Records only the horizontal shift of each translate call.
        val canvas = object : Canvas() { override fun translate(dx: Float, dy: Float) { shifts += dx } }
        // The long text cannot fit in 100 pixels on one line and is ellipsized; "hi" fits.
        for (text in listOf("hello world ".repeat(9), "hi")) {
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 100).setMaxLines(1)
                .setAlignment(Layout.Alignment.ALIGN_OPPOSITE).setEllipsize(TextUtils.TruncateAt.END).setIndents(intArrayOf(-30), intArrayOf(-30)).build()
            EllipsisMarginSpan().drawLeadingMargin(canvas, layout.paint, 0, 1, 0, 0, 0, text, 0, text.length, true, layout)
        }
        // Only the ellipsized line is shifted, by -30, the same as its indents; "hi" is not
        // translated at all.
        assertEquals(listOf(-30f), shifts)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintStyleSpanTest {
    @Test fun strokeAndFill() {
        val paint = TextPaint()
        // Stroke takes width 3, miter 2, a round cap and a bevel join, and each must reach the
        // paint.
        PaintStyleSpan(Stroke(3f, 2f, StrokeCap.Round, StrokeJoin.Bevel)).updateDrawState(paint)
        val stroke = listOf(paint.style, paint.strokeWidth, paint.strokeMiter, paint.strokeJoin, paint.strokeCap)
        assertEquals(listOf(Paint.Style.STROKE, 3f, 2f, Paint.Join.BEVEL, Paint.Cap.ROUND), stroke)
        // Fill only sets the style back to FILL; the stroke fields are not checked afterwards.
        PaintStyleSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
    }
}

@RunWith(RobolectricTestRunner::class)
class PlaceholderSpanTest {
    @Test fun sizeAndMetrics() {
        val span = PlaceholderSpan()
        // Reading width before any getSize call throws.
        ise { span.width }
        val paint = Paint()
        val fm = Paint.FontMetricsInt()
        assertEquals(0, span.getSize(paint, "x", 0, 1, fm))
        // After getSize, height is 0 and fm holds the paint's own font metrics.
        assertEquals(listOf(0, paint.fontMetricsInt.toString()), listOf(span.height, fm.toString()))
        val flat = object : Paint() { override fun getFontMetricsInt() = FontMetricsInt().apply { ascent = 2 } }
        // A paint whose font metrics have ascent 2 and all else 0 makes getSize throw
        // IllegalArgumentException, even with fm null.
        assertThrows(IllegalArgumentException::class.java) { span.getSize(flat, "x", 0, 1, null) }
    }
}
