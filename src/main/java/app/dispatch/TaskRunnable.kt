/*
 * Runs one of many deferred actions, picked by taskType, and treats context, args1 and args2 as
 * whatever types that branch casts them to. Most branches just cast the three slots and hand them
 * to one static call. Type 1 does an HTTP GET on the current thread and then posts a new type-2
 * TaskRunnable to the main looper, so the ResultCallback gets the result and the error on the main
 * thread. Type 15 looks up a transport backend by name, decorates the request, schedules it
 * through the client's guard and reports the outcome to the stored callback. Every other value
 * loads emoji font metadata on the executor it is given.
 */
package app.dispatch

import common.Bundle2
import api.client.AdBannerListener
import startup.EmojiCompatInitializer
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.measurement.Y1_2
import com.ironsource.b7
import com.ironsource.c5
import com.ironsource.gl
import com.ironsource.`in`
import com.ironsource.jl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.o4_2
import com.ironsource.v6
import com.ironsource.vj
import com.ironsource.w5
import com.ironsource.yj
import com.ironsource.yl
import com.ironsource.zg
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import billing.BillingConnection
import encoding.EventEncoder
import transport.TransportTarget
import transport.Request
import functions.ResultCallback
import functions.ResultFunction
import callbacks.CallbackHelper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import scheduling.EventScheduler
import scheduling.SchedulingRunnable
import kotlin.jvm.internal.Ref
import util.ContextUtils
import emoji.FontRequestWorker
import emoji.MetadataLoadCallback
import persistence.EventStore

// Runs one of several deferred tasks, selected by taskType.
class TaskRunnable(
    val context: Any?,
    val args1: Any?,
    val args2: Any?,
    val taskType: Int
) : Runnable {

    /** Told by taskType 15 whether scheduling the event failed. */
    private var callback: Bundle2? = null

    /**
     * The client, target, request and callback are kept, and taskType is fixed at 15.
     */
    constructor(client: EventScheduler, transportContext: TransportTarget, callback: Bundle2, request: Request) : this(context = client, args1 = transportContext, args2 = request, taskType = 15) {
        // Only this constructor sets callback; with the primary constructor it stays null, and the
        // safe calls in type 15 then report nothing.
        this.callback = callback
    }

    /**
     * A taskType paired with the wrong argument types throws ClassCastException here; only type 15
     * (inside its try) and the fallback branch catch failures, and the casts before type 15's try
     * are not covered.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Branches 0 and 3 to 14 run nothing of their own: each casts the three slots and
                // passes them to a single static call.
                GoogleDeviceIdentifiersFetcher.a(context as GoogleDeviceIdentifiersFetcher, args1 as Application, args2 as ResultFunction)
            }
            1 -> {
                // For this branch context holds the URL, args1 the response parser and args2 the
                // ResultCallback that the posted task will invoke.
                val url = context as URL
                val parser = args1 as AdBannerListener
                // Ref holders let the worker hand its outcome to the type-2 task without a result
                // class.
                val error = Ref.ObjectRef<Any?>()
                val result = Ref.ObjectRef<Any?>()
                var connection: HttpURLConnection? = null
                try {
                    connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    val responseCode = connection.responseCode
                    // A status in 200..299 reads the body stream; any other status, for example
                    // 404, reads the error stream, and its body is still parsed, with code 404.
                    val inputStream = if (responseCode in 200..299) {
                        connection.inputStream
                    } else {
                        connection.errorStream
                    }
                    // If the error stream is null, the !! throws and the catch below records that
                    // exception as the error.
                    val bytes = ContextUtils.readBytes(inputStream!!)
                    // The parser returns a pair: its first part becomes the result and its second
                    // the error.
                    val parsed = AdBannerListener.parseResponse(bytes, responseCode, error.element as Exception?)
                    result.element = parsed.first
                    error.element = parsed.second
                } catch (exception: Exception) {
                    // Any exception from connecting, reading or parsing becomes the error; result
                    // keeps whatever it held before.
                    error.element = exception
                } finally {
                    // Runs on success and on failure; connection is null only if openConnection
                    // itself threw.
                    connection?.disconnect()
                }
                // The callback task is posted after both outcomes, so a caught exception still
                // reaches the callback, on the main thread.
                Handler(Looper.getMainLooper()).post(TaskRunnable(args2 as ResultCallback, result, error, 2))
            }
            2 -> {
                // Read on the main thread after the worker has finished writing both holders.
                val result = (args1 as Ref.ObjectRef<*>).element
                val error = (args2 as Ref.ObjectRef<*>).element
                (context as ResultCallback).invoke(result, error)
            }
            3 -> {
                b7.b(context as b7, args1 as vj, args2 as zg)
            }
            4 -> {
                c5.b(context as c5, args1 as ImpressionDataListener, args2 as ImpressionData)
            }
            5 -> {
                gl.b(context as LevelPlayAdInfo, args1 as LevelPlayAdError, args2 as gl)
            }
            6 -> {
                `in`.Q(context as `in`, args1 as AdapterNativeAdData, args2 as AdapterNativeAdViewBinder)
            }
            7 -> {
                jl.c(context as Activity, args1 as jl, args2 as String)
            }
            8 -> {
                jl.b(context as jl, args1 as LevelPlayAdError, args2 as LevelPlayAdInfo)
            }
            9 -> {
                o4_2.c.c(context as o4_2, args1 as String, args2 as o4_2.d)
            }
            10 -> {
                v6.a.b(context as v6, args1 as View, args2 as View)
            }
            11 -> {
                w5.K(context as w5, args1 as View, args2 as FrameLayout.LayoutParams)
            }
            12 -> {
                yj.d(context as InitRequest, args1 as Context, args2 as InitListener)
            }
            13 -> {
                yl.d(context as Context, args1 as LevelPlayInitRequest, args2 as LevelPlayInitListener)
            }
            14 -> {
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(context as BillingConnection, args1 as AtomicBoolean, args2 as Callback<Boolean>)
            }
            15 -> {
                val event = args1 as TransportTarget
                val transportName = event.backendName
                val request = args2 as Request
                val client = context as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val transport = client.backendRegistry.get(transportName)
                    // With an unregistered backend, a warning is logged, nothing is scheduled and the
                    // callback gets the error.
                    if (transport == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The cast and the decoration run inside the try, so a failure in either
                        // goes to the callback as an exception.
                        val decorated = (transport as EventEncoder).decorate(request)
                        val executor = client.guard
                        val scheduling = SchedulingRunnable(client, event, decorated, 0)
                        (executor as EventStore).runGuarded(scheduling)
                        callback?.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    // Failures are logged and handed to the callback, not rethrown, so the thread
                    // running this task is unaffected.
                    logger.warning("Error scheduling event " + exception.message)
                    callback?.onSchedule(exception)
                }
            }
            else -> {
                // Reached for any taskType outside 0..15, including negative values.
                val taskListener = context as EmojiCompatInitializer
                val loaderCallback = args1 as CallbackHelper
                val executor = args2 as ThreadPoolExecutor
                try {
                    // With no font config available, this throw sends control to the catch, so the
                    // loader callback is told of the failure.
                    val config = Y1_2.j(taskListener.context) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device.")
                    val caller = config.metadataLoader as FontRequestWorker
                    // loadingExecutor is set while holding caller.lock.
                    synchronized(caller.lock) {
                        caller.loadingExecutor = executor
                    }
                    // The callback wrapper carries both the loader callback and the executor, so
                    // the load reports back through them.
                    config.metadataLoader.load(MetadataLoadCallback(loaderCallback, executor))
                } catch (th: Throwable) {
                    // On any failure, including one thrown by load, the loader callback is told
                    // and the executor is shut down, so it accepts no new tasks.
                    loaderCallback.onLoadFailed(th)
                    executor.shutdown()
                }
            }
        }
    }
}
