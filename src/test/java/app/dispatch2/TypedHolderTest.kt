/*
 * Exercises TypedHolder's many roles under Robolectric, one test per role. Each test builds a
 * holder around a kind number or a collaborator and checks what its methods do to that
 * collaborator. The roles cover consent strings, analytics sessions, log routing, task failure
 * forwarding, preferences and autofill, schema lookup and long arrays, profile install results,
 * logger plugins, emoji load state, text cursor modes, and uploading events to a local HTTP
 * server. Calling a method on a holder built around another type can throw ClassCastException, as
 * the autofill case shows.
 */
package app.dispatch2

import analytics.ConsentSource
import analytics.ConsentStatus
import analytics.ConsentType
import analytics.EventRecorder
import analytics.LoggingComponent
import analytics.MeasurementHost
import analytics.SessionTracker
import android.content.BroadcastReceiver
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.test.core.app.ApplicationProvider
import bridge.BridgeEvent
import bridge.EventChannel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.sun.net.httpserver.HttpServer
import config.ActivityLogger
import glyphstate.FixedState
import kotlinx.serialization.builtins.serializer
import logging.Logger2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import primitives.GrowableLongArray
import serialcache.CacheKey
import textselect.SelectionAdjustment
import textselect.SelectionController
import textstate.InteractionMode
import tracking.LogDispatcher
import java.net.InetSocketAddress
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class TypedHolderTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun consentCodesAndString() {
        // Kind 12 starts with every consent digit at 0 after a leading 1.
        val holder = TypedHolder(12)
        assertEquals("10000", holder.toString())
        holder.setConsentFromCode(ConsentType.AD_STORAGE, 30)
        holder.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, -10)
        holder.setConsentFromCode(ConsentType.AD_USER_DATA, -30)
        holder.setConsentFromCode(ConsentType.AD_PERSONALIZATION, -20)
        assertEquals("14375", holder.toString())
        holder.setConsentFromCode(ConsentType.AD_PERSONALIZATION, 7)
        val copy = TypedHolder(EnumMap(mapOf(ConsentType.AD_STORAGE to ConsentSource.API)))
        // The leading 1 stays and each later digit follows one consent type: AD_STORAGE's is
        // second, as the copy shows, and AD_PERSONALIZATION's is last, which code 7 set back to 0.
        assertEquals("14370" to "15000", holder.toString() to copy.toString())
        assertEquals(ConsentStatus.GRANTED, TypedHolder.forConsentCode("1").value)
        // "1" gives GRANTED, while "10" gives UNINITIALIZED.
        assertEquals(ConsentStatus.UNINITIALIZED, TypedHolder.forConsentCode("10").value)
        assertEquals(ConsentStatus.UNINITIALIZED, TypedHolder.forConsentCode("").value)
    }

    @Test
    fun sessions() {
        val host = MeasurementHost(context)
        val holder = TypedHolder(0, SessionTracker(host))
        holder.startSession(5250)
        // A start at 5250 gives session id 5, its whole-second part, both as the user property and
        // as the _s parameter.
        assertEquals(5L, host.recorder.userProperties["_sid"])
        assertEquals(listOf("_s"), host.recorder.events.map { it.name })
        assertEquals(5L, host.recorder.events[0].params!!.getLong("_sid"))
        host.prefs.referrer.set("ref")
        // With a referrer stored, a start logs _ssr after _s.
        holder.startSession(6000)
        assertEquals(listOf("_s", "_s", "_ssr"), host.recorder.events.map { it.name })

        // With measurement disabled, foregrounding sets a pending session, replaces the app
        // instance id and stores the foreground time.
        val idle = MeasurementHost(context, enabled = false)
        val id = idle.identityStore().appInstanceId()
        TypedHolder(0, SessionTracker(idle)).onForeground(10_000_000)
        assertTrue(idle.prefs.pendingSession.get())
        assertNotEquals(id, idle.identityStore().appInstanceId())
        assertEquals(10_000_000L, idle.prefs.lastForegroundTime.get())

        host.prefs.lastForegroundTime.set(System.currentTimeMillis())
        // A foreground time of now counts as recent, so no session starts; at 0, a fourth event,
        // _s, is logged and the pending flag clears.
        holder.checkForegroundSession()
        assertEquals(3, host.recorder.events.size)
        host.prefs.lastForegroundTime.set(0)
        holder.checkForegroundSession()
        assertEquals("_s", host.recorder.events[3].name)
        assertFalse(host.prefs.pendingSession.get())
    }

    @Test
    fun logLevelMessage() {
        val host = MeasurementHost(context)
        val holder = TypedHolder(0, LoggingComponent(host))
        // Level 2 goes to the service error log when the first flag is set and to the local error
        // log otherwise. Level 5 with the second flag goes to warnings, and levels 1, 4 and 3 go
        // to verbose, info and debug.
        holder.logLevelMessage(2, "a", listOf(1), true, false)
        holder.logLevelMessage(2, "b", listOf(), false, false)
        holder.logLevelMessage(5, "c", listOf(1, 2), false, true)
        holder.logLevelMessage(1, "d", listOf(1, 2, 3), false, false)
        holder.logLevelMessage(4, "e", listOf(1, 2, 3, 4), false, false)
        holder.logLevelMessage(3, "f", listOf(), false, false)
        val log = host.log
        assertEquals(
            listOf("a: 1", "b", "c: 1, 2", "d: 1, 2, 3", "e", "f").map { listOf(it) },
            listOf(log.serviceErrorLog, log.localErrorLog, log.warningLog, log.verboseLog, log.infoLog, log.debugLog)
                .map { it.messages }
        )
    }

    @Test
    fun onErrorAcceptsOnlyEmptyAppId() {
        val recorder = EventRecorder()
        // An empty app id logs _err with origin auto, while the id "app" throws
        // IllegalStateException.
        TypedHolder(0, recorder).onError("", "e", Bundle())
        assertEquals("auto/_err", recorder.events.single().let { it.origin + "/" + it.name })
        assertThrows(IllegalStateException::class.java) { TypedHolder(0, recorder).onError("app", "e", null) }
    }

    @Test
    fun onCompleteForwardsFailure() {
        val source = TaskCompletionSource<Any?>()
        // A successful task leaves the source incomplete, and a failed one passes on the same
        // exception.
        TypedHolder(7, source).onComplete(Tasks.forResult(1))
        assertFalse(source.task.isComplete)
        val error = IllegalStateException("x")
        TypedHolder(7, source).onComplete(Tasks.forException(error))
        assertSame(error, source.task.exception)
    }

    @Test
    fun longPrefsAndAutofill() {
        val holder = TypedHolder(0, context.getSharedPreferences("t", 0))
        // putLongPref reports success; getLongPref returns the stored value, or its first argument
        // when the key is missing.
        assertTrue(holder.putLongPref(7, "k"))
        assertEquals(7L, holder.getLongPref(1, "k"))
        assertEquals(3L, holder.getLongPref(3, "other"))
        val autofill = context.getSystemService(AutofillManager::class.java)
        TypedHolder(0, autofill).notifyAutofillVisibility(View(context), 1, true)
        // The prefs holder does not hold an AutofillManager, so the same call throws
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { holder.notifyAutofillVisibility(View(context), 1, true) }
    }

    @Test
    fun lookupAndLongArray() {
        val key = CacheKey()
        val holder = TypedHolder(8)
        @Suppress("UNCHECKED_CAST")
        (holder.value as ConcurrentHashMap<Any, Any>)[String.serializer().descriptor] = mapOf(key to "schema")
        assertEquals("schema", holder.lookup(String.serializer().descriptor, key))
        assertNull(holder.lookup(Int.serializer().descriptor, key))

        val longs = longArrayOf(1, 2, 3)
        val list = TypedHolder(longs).value as GrowableLongArray
        // The array is copied, so changing it afterwards leaves the list at 1, 2, 3.
        longs[0] = 9
        assertEquals(listOf(1L, 2L, 3L), list.content.take(list.size))
        // A null array gives a list whose backing array has 16 slots.
        assertEquals(16, (TypedHolder(null as LongArray?).value as GrowableLongArray).content.size)
    }

    @Test
    fun onInstallResultLogsAndStores() {
        val receiver = ProfileInstallReceiver()
        // BroadcastReceiver.setResultCode needs a pending result, so one is attached first.
        receiver.setPendingResult(BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0))
        TypedHolder(0, receiver).onInstallResult(7, java.io.IOException("io"))
        assertEquals(7, receiver.resultCode)
        TypedHolder(0, receiver).onInstallResult(2, null)
        assertEquals(2, receiver.resultCode)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller").map { it.type to it.msg }
        // Code 7 with an IOException logs an error and code 2 logs a debug line, both under the
        // ProfileInstaller tag, and each code becomes the receiver's result.
        assertEquals(listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_ALREADY_INSTALLED"), logs)
    }

    @Test
    fun getPluginBuildsOneLogger() {
        val holder = TypedHolder(21)
        val dispatcher = LogDispatcher(ActivityLogger("k"))
        val logger: Logger2 = holder.getPlugin(dispatcher)
        // A second call with the same dispatcher returns the same logger.
        assertSame(logger, holder.getPlugin(dispatcher))
    }

    @Test
    fun initLocationStateFollowsEmojiLoad() {
        var callback: EmojiCompat.MetadataRepoLoaderCallback? = null
        // Manual loading with a captured callback lets the test decide when the metadata arrives.
        EmojiCompat.reset(object : EmojiCompat.Config({ callback = it }) {}
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL))
        val holder = TypedHolder(0, null)
        val state = holder.initLocationState() as MutableState<Boolean>
        EmojiCompat.get().load()
        // The state stays false until the metadata loads and the main looper runs the update.
        assertFalse(state.value)
        callback!!.onLoaded(MetadataRepo.create(android.graphics.Typeface.DEFAULT))
        ShadowLooper.idleMainLooper()
        assertTrue(state.value)
        assertTrue((holder.value as FixedState).value)
        // Once loaded, the holder keeps a FixedState of true, and later calls return it.
        assertTrue(holder.initLocationState() is FixedState)
    }

    @Test
    fun applyCursorMode() {
        val controller = SelectionController(10f)
        val holder = TypedHolder(0, controller)
        val value = TextFieldValue("hello world")
        // The same offset gives cursor mode with no adjustment and selection mode with word
        // adjustment.
        holder.applyCursorMode(value, Offset(20f, 0f).packedValue, true, SelectionAdjustment.None)
        assertEquals(InteractionMode.Cursor, controller.handleState)
        holder.applyCursorMode(value, Offset(20f, 0f).packedValue, true, SelectionAdjustment.Word)
        assertEquals(InteractionMode.Selection, controller.handleState)
    }

    @Test
    fun bridgeEventIsUploadedAndStatusesMapped() {
        val bodies = mutableListOf<String>()
        // Port 0 lets the system pick a free port; the handler records each body and answers
        // according to the path.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            if (exchange.requestURI.path == "/empty") {
                // A length of -1 sends the 500 with no body, which the client reports as a null
                // body.
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
                return@createContext
            }
            val ok = exchange.requestURI.path == "/ok"
            val answer = (if (ok) "{\"code\":200}" else "{\"error\":\"bad\"}").toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 400, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val config = ActivityLogger("key").apply { serverUrl = "http://127.0.0.1:${server.address.port}/ok" }
            val dispatcher = LogDispatcher(config)
            // onBridgeEvent queues the event, and flush sends it as JSON with api_key and an
            // events array of event_type and event_properties.
            TypedHolder(dispatcher).onBridgeEvent(EventChannel.EVENT, BridgeEvent("e", mapOf("a" to 1)))
            val ok = dispatcher.flush()!!
            assertEquals(200 to "{\"code\":200}", ok.statusCode to ok.body)
            val sent = org.json.JSONObject(bodies.single())
            assertEquals("key", sent.getString("api_key"))
            val event = sent.getJSONArray("events").getJSONObject(0)
            assertEquals("e", event.getString("event_type"))
            assertEquals(1, event.getJSONObject("event_properties").getInt("a"))

            config.serverUrl = "http://127.0.0.1:${server.address.port}/bad"
            // The second argument is sent as request_metadata, and a 400 keeps its error body.
            val bad = TypedHolder(config).sendEvents("[]", "{\"name\":\"x\"}")
            assertEquals(400 to "{\"error\":\"bad\"}", bad.statusCode to bad.body)
            assertEquals("x", org.json.JSONObject(bodies[1]).getJSONObject("request_metadata").getJSONObject("sdk").getString("name"))

            config.serverUrl = "http://127.0.0.1:${server.address.port}/empty"
            val empty = TypedHolder(config).sendEvents("[]", null)
            assertEquals(500 to null, empty.statusCode to empty.body)
        } finally {
            // stop(0) closes the server at once, even after a failed assertion.
            server.stop(0)
        }
    }
}
