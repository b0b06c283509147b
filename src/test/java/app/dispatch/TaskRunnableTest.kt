/*
 * Covers two more TaskRunnable paths: scheduling a transport request through an EventScheduler,
 * and loading emoji metadata when the font provider is missing. The first test captures the
 * scheduler's log records and each run's callback outcome. It then checks that only the
 * registered, working backend stored a request, carrying its encoder's metadata.
 */
package app.dispatch

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.test.core.app.ApplicationProvider
import callbacks.CallbackHelper
import encoding.EventEncoder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.EventStore
import scheduling.EventScheduler
import startup.EmojiCompatInitializer
import transport.Request
import transport.TransportTarget
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {

    @Test
    fun schedulingWarnsOrStoresDecoratedRequest() {
        val warnings = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { warnings += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // The logger is static, so the handler is removed in finally and leaves nothing behind for
        // other tests.
        EventScheduler.logger.addHandler(handler)
        val store = EventStore()
        val scheduler = EventScheduler(
            mapOf("cct" to EventEncoder { Request(it.transportName, it.payload, mapOf("decorated" to "yes")) },
                "broken" to EventEncoder { throw IllegalStateException("no encoder") }), store
        )
        val request = Request("t", byteArrayOf(1))
        val outcomes = mutableListOf<String?>()
        try {
            // An unregistered backend logs a warning, reports the same message to the callback and
            // stores nothing.
            TaskRunnable(scheduler, TransportTarget("none"), { outcomes += it?.message }, request).run()
            assertEquals(listOf("Transport backend 'none' is not registered"), warnings)
            assertTrue(store.events.isEmpty())
            // An encoder's exception reaches the callback as its message, and the working backend
            // reports null.
            TaskRunnable(scheduler, TransportTarget("broken"), { outcomes += it?.message }, request).run()
            TaskRunnable(scheduler, TransportTarget("cct"), { outcomes += it?.message }, request).run()
            assertEquals(listOf("Transport backend 'none' is not registered", "no encoder", null), outcomes)
        } finally {
            EventScheduler.logger.removeHandler(handler)
        }
        // single() fails unless exactly one event was stored.
        val stored = store.events.single()
        assertEquals("cct" to mapOf("decorated" to "yes"), stored.target.backendName to stored.request.metadata)
    }

    @Test
    fun missingFontProviderFailsLoadAndStopsExecutor() {
        var failure: Throwable? = null
        val callback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) {}
            override fun onFailed(throwable: Throwable?) { failure = throwable }
        }
        // A core size of 0 and a one-second keep-alive let the single worker thread end once idle.
        val executor = ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
        val initializer = EmojiCompatInitializer(ApplicationProvider.getApplicationContext())
        // Kind -1 reports the load failure through the callback and shuts the executor down.
        TaskRunnable(initializer, CallbackHelper(callback), executor, -1).run()
        assertEquals("EmojiCompat font provider not available on this device.", failure?.message)
        assertTrue(executor.isShutdown)
    }
}
