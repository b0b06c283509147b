/*
 * Wraps one object in a holder whose kind number is fixed at construction, and each method casts
 * value to the one type it needs. A method therefore works only on a holder built with the
 * matching kind or value, and fails with a ClassCastException otherwise. The roles include a
 * consent-source map with its string encoding, session start on foreground, a current-location
 * request over the location binder, a JSON event upload over HTTP, profile-install result logging,
 * long preferences, autofill visibility, selection mode and log-channel routing. accept chains a
 * second holder of kind 7 as completion listener, which forwards failures through onComplete. Both
 * checkForegroundSession and onForeground end in startSession.
 */
package app.dispatch2

import analytics.ComponentBase
import analytics.ConsentCodes
import analytics.ConsentSource
import analytics.ConsentStatus
import analytics.ConsentType
import analytics.ErrorListener
import analytics.EventRecorder
import analytics.LogChannel
import analytics.LoggingComponent
import analytics.MeasurementHost
import analytics.SessionTracker

import android.app.ActivityManager
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager

import androidx.profileinstaller.ProfileInstallReceiver

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.ICancelToken
import kotlinx.serialization.descriptors.SerialDescriptor

import binderipc.BinderProxy

import bridge.BridgeEvent
import bridge.EventChannel

import caches.SparseCache

import com.google.android.gms.common.api.internal.j_2
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import config.ActivityLogger


import errors.IndexErrors

import events.ServerEvent

import app.screens2.TimeSliderScreenFactory

import glyphs.GlyphRegistry

import glyphstate.FixedState
import glyphstate.LoadStateCallback

import gmscommon.CancelTokenStub
import gmscommon.Checks

import listeners.ListenerBinding

import locationimpl.CompletionCallback
import locationimpl.ListenerTransport
import locationimpl.LocationClientImpl
import locationimpl.LocationServiceProxy
import locationimpl.ParcelHelper
import locationimpl.RequestParams
import locationimpl.ResultCallback
import locationimpl.StatusCallbackBinder
import locationimpl.UpdateRegistration
import locationimpl.UpdateRequest

import locationreq.CurrentLocationSpec
import locationreq.RequestBuilder

import logging.Logger2

import nodes.LinkedNode

import primitives.GrowableLongArray

import profiling.InstallDiagnostics

import providers.ContextProvider


import serialcache.CacheKey


import textrange.RangeUtils

import textselect.SelectionAdjustment
import textselect.SelectionController

import textstate.InteractionMode

import tracking.LogDispatcher
import tracking.Region

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.EnumMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReadWriteLock

import kotlin.math.max

import org.json.JSONException

/**
 * kind never changes after construction, while value may be replaced; toString reads kind to
 * decide whether value is the consent map.
 */
class TypedHolder(val kind: Int, var value: Any?) : InstallDiagnostics, j_2, OnCompleteListener<Any?>, ErrorListener {

    /**
     * Builds a holder of the given kind whose value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 12 gets a fresh EnumMap filled from the argument, so later setConsent writes change
     * only this copy and never the caller's map.
     */
    constructor(enumMap: EnumMap<ConsentType, ConsentSource>) : this(12, null) {
        val enumMap1 = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        value = enumMap1
        enumMap1.putAll(enumMap)
    }

    constructor(amplitude: LogDispatcher) : this(24, amplitude)

    constructor(configuration: ActivityLogger) : this(26, configuration)

    /**
     * kind picks the initial value: 2 a Compose boolean state, 8 a concurrent map used by lookup,
     * 10 an SDK-dependent cache, 12 an empty consent map, 21 a lazy Logger2; every other kind gets
     * an empty HashSet.
     */
    constructor(kind: Int) : this(kind, null) {
        value = when (kind) {
            2 -> mutableStateOf(false)
            8 -> ConcurrentHashMap<Any, Any>(16)
            10 -> when {
                // API level 28 and above use SparseCache with argument 7; older devices use
                // ContextProvider with argument 8.
                Build.VERSION.SDK_INT >= 28 -> SparseCache(7)
                else -> ContextProvider(8)
            }
            12 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // The Logger2 is built on the first getPlugin call and reused after that.
            21 -> lazy { Logger2() }
            else -> HashSet<Any>()
        }
    }

    /**
     * Kind 22 holds a GrowableLongArray with the given values appended; a null argument yields a
     * list built with capacity argument 16 and nothing appended.
     */
    constructor(longs: LongArray?) : this(22, null) {
        val list: GrowableLongArray
        if (longs != null) {
            // Works on a copy, so later writes to the caller's array do not reach the list.
            val copy = longs.copyOf()
            list = GrowableLongArray(copy.size)
            val start = list.size
            if (start < 0) {
                IndexErrors.fail("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val current = list.content
                if (current.size < required) {
                    // Growth takes the larger of the needed size and one and a half times the
                    // current length; with length 4 and 5 needed, the new length is max(5, 6) = 6.
                    list.content = current.copyOf(max(required, current.size * 3 / 2))
                }
                val content = list.content
                val end = list.size
                if (start != end) {
                    // Shift the existing tail to make room for the new values
                    content.copyInto(content, copy.size + start, start, end)
                }
                copy.copyInto(content, start, 0, copy.size)
                // size is raised only after the values are in place, so it counts exactly the
                // filled slots.
                list.size += copy.size
            }
        } else {
            list = GrowableLongArray(16)
        }
        value = list
    }

    /**
     * Only an empty or null appId is accepted: the bundle is then recorded as an "_err" event with
     * origin "auto" at the current wall-clock time, and any non-empty appId throws
     * IllegalStateException before anything is logged.
     */
    override fun onError(appId: String?, eventName: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val recorder = value as EventRecorder
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Serves a current-location request with value as the spec, o as the client and o1 as the
     * source that completes the caller's task. It tries two direct binder calls in order and
     * returns after the first one whose feature version is high enough. Otherwise it registers a
     * one-shot update listener.
     */
    override fun accept(o: Any, o1: Any) {
        var canDeliverThroughBinder = false
        val source = o1 as TaskCompletionSource<Any?>
        val keyHolder = o as LocationClientImpl
        val locationRequest = value as CurrentLocationSpec

        // A null feature list counts as the feature being absent, so this path is skipped.
        val feature: Feature? = keyHolder.getAvailableFeatures()?.find { "location_updates_with_callback" == it.name }

        if (feature != null && feature.getVersion() >= 1L) {
            val service: BinderProxy = keyHolder.getService() as LocationServiceProxy
            val callback = ResultCallback(source)
            val updateRequest = UpdateRequest(4, null, callback, null, null)
            val parcel = service.obtainParcel()
            ParcelHelper.writeTyped(parcel, locationRequest)
            ParcelHelper.writeTyped(parcel, updateRequest)
            val reply = service.transact(parcel, 92)
            val binder = reply.readStrongBinder()
            val marker = CancelTokenStub.marker
            if (binder != null) {
                val isLocal = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is ICancelToken
            }
            // The reply parcel is recycled once its binder has been read.
            reply.recycle()
            return
        }

        // The second direct path needs get_current_location at version 2 or above; version 1 falls
        // through to the listener path.
        val feature2: Feature? = keyHolder.getAvailableFeatures()?.find { "get_current_location" == it.name }

        if (feature2 != null && feature2.getVersion() >= 2L) {
            val service: BinderProxy = keyHolder.getService() as LocationServiceProxy
            val callback = ResultCallback(source)
            val parcel = service.obtainParcel()
            ParcelHelper.writeTyped(parcel, locationRequest)
            parcel.writeStrongBinder(callback)
            val reply = service.transact(parcel, 87)
            val binder = reply.readStrongBinder()
            val marker = CancelTokenStub.marker
            if (binder != null) {
                val isLocal = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is ICancelToken
            }
            reply.recycle()
            return
        }

        // Fall back to a one-shot location update registration
        val registerCall = LinkedNode(keyHolder, 4, source)
        // The ListenerBinding key is used to find and replace any earlier listener in
        // currentLocationListeners.
        val listenerHolder = ListenerBinding(registerCall)
        Objects.requireNonNull(listenerHolder.holder)
        val unregisterCall = LinkedNode(5, listenerHolder, source, false)
        // source1 tracks only whether the registration call succeeded; its failures reach source
        // through the listener added at the end.
        val source1 = TaskCompletionSource<Any?>()
        val builder = RequestBuilder(locationRequest.priority, 0L)
        builder.minUpdateInterval = 0L
        val durationMillis = locationRequest.durationMillis
        // A zero or negative duration fails this check before any request is built.
        Checks.checkArgument("durationMillis must be greater than 0", durationMillis > 0L)
        builder.durationMillis = durationMillis
        builder.setGranularity(locationRequest.granularity)
        builder.setMaxUpdateAge(locationRequest.maxUpdateAge)
        builder.bypass = locationRequest.bypass
        val throttleBehavior = locationRequest.throttleBehavior
        // Only throttle behaviors 0, 1 and 2 pass; for example 3 throws IllegalArgumentException
        // with the number in the message.
        val isKnownBehavior = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
        if (!isKnownBehavior) {
            throw IllegalArgumentException(
                String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior)
            )
        }
        builder.throttleBehavior = throttleBehavior
        builder.awaitAccurate = true
        builder.workSource = locationRequest.workSource
        // The built request copies priority, duration, granularity, max update age, bypass,
        // throttle behavior and work source from the spec, with a zero minimum update interval.
        val request: LocationRequest = builder.build()
        val holderKey = listenerHolder.holder
        Objects.requireNonNull(holderKey)

        val callbackFeature: Feature? = keyHolder.getAvailableFeatures()?.find { "location_updates_with_callback" == it.name }
        if (callbackFeature != null && callbackFeature.getVersion() >= 1L) {
            canDeliverThroughBinder = true
        }

        // The lookup, the conflict check and the put run under one lock on the listener map, so
        // two concurrent requests cannot both see an empty slot.
        synchronized(keyHolder.currentLocationListeners) {
            val existing = keyHolder.currentLocationListeners[holderKey] as ListenerTransport?
            if (existing != null && !canDeliverThroughBinder) {
                throw IllegalStateException()
            }
            val transport = ListenerTransport(unregisterCall)
            // The new transport replaces any earlier entry under the same key.
            keyHolder.currentLocationListeners[holderKey] = transport
            if (canDeliverThroughBinder) {
                val service: BinderProxy = keyHolder.getService() as LocationServiceProxy
                // The tag is the fixed prefix plus the identity hash of holderKey.a, for example
                // "GetCurrentLocation@12345".
                val tag = "GetCurrentLocation@" + System.identityHashCode(holderKey.a)
                val updateRequest = UpdateRequest(2, existing, transport, null, tag)
                val statusBinder = StatusCallbackBinder(null, source1)
                val parcel = service.obtainParcel()
                ParcelHelper.writeTyped(parcel, updateRequest)
                ParcelHelper.writeTyped(parcel, request)
                parcel.writeStrongBinder(statusBinder)
                service.transactOneway(parcel, 88)
            } else {
                val service: BinderProxy = keyHolder.getService() as LocationServiceProxy
                // The registration parameters carry Long.MAX_VALUE as their last argument.
                val params = RequestParams(request, null, false, false, false, false, Long.MAX_VALUE)
                val completion = CompletionCallback(source1, transport)
                val tag = "GetCurrentLocation@" + System.identityHashCode(holderKey.a)
                val registration = UpdateRegistration(1, params, null, transport, null, completion, tag)
                val parcel = service.obtainParcel()
                ParcelHelper.writeTyped(parcel, registration)
                // Both registration calls are one-way, so no reply is read; the outcome arrives
                // through the status binder or the completion callback tied to source1.
                service.transactOneway(parcel, 59)
            }
        }
        // A failed registration passes its exception to source through onComplete; a successful
        // one leaves source untouched here.
        source1.task.addOnCompleteListener(TypedHolder(7, source))
    }

    /**
     * Needs a kind 8 holder whose map goes from descriptors to nested maps; an unknown descriptor
     * gives null, and so does a key missing from its nested map.
     */
    fun lookup(descriptor: SerialDescriptor, key: CacheKey?): Any? {
        val nestedMap = (value as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?

        return nestedMap?.get(key)
    }

    /**
     * Returns a true FixedState at once when fetchLoadState reports 1. Otherwise it returns a
     * false mutable state and hands a LoadStateCallback to the registry.
     */
    fun initLocationState(): State<Boolean> {
        val registry = GlyphRegistry.getInstance()
        if (registry.fetchLoadState() == 1) {
            return FixedState(true)
        }
        val state = mutableStateOf(false)
        val callback = LoadStateCallback(state, this)
        (registry.lock as ReadWriteLock).writeLock().lock()
        try {
            // While loadState is neither 1 nor 2, the callback is queued in initCallbacks;
            // otherwise it is posted to the main handler together with the current state.
            if (registry.loadState != 1 && registry.loadState != 2) {
                registry.initCallbacks.add(callback)
            } else {
                val handler = registry.mainHandler
                val loadState = registry.loadState
                val list = Arrays.asList(callback)
                handler.post(com.google.android.gms.common.api.internal.n_2(list, loadState, null))
            }
        } finally {
            (registry.lock as ReadWriteLock).writeLock().unlock()
        }
        return state
    }

    /**
     * Needs value to be a ProfileInstallReceiver; the code is always stored in its resultCode
     * after logging.
     */
    override fun onInstallResult(what: Int, error: Serializable?) {

        // Codes without a name here, such as 9 or 12, log an empty message.
        val resultsString = when (what) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        when (what) {
            // Only codes 6, 7 and 8 log at error level with error cast to Throwable; all others
            // log at debug level.
            6, 7, 8 -> Log.e("ProfileInstaller", resultsString, error as Throwable?)

            else -> Log.d("ProfileInstaller", resultsString)
        }
        (value as ProfileInstallReceiver).resultCode = what
    }

    /**
     * Needs a kind 21 holder; every call returns the same Logger2 instance.
     */
    fun getPlugin(amplitude: LogDispatcher): Logger2 =
        (value as Lazy<*>).value as Logger2

    /**
     * Needs a SharedPreferences value and returns defaultValue when key is absent.
     */
    fun getLongPref(defaultValue: Long, key: String): Long {
        return (value as SharedPreferences).getLong(key, defaultValue)
    }

    /**
     * Below API level 27 the call does nothing.
     */
    fun notifyAutofillVisibility(host: View, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(
                host, virtualId, isVisible
            )
        }
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun onIdle() {}

    /**
     * Despite its name, defaultValue is the value written; commit writes synchronously and returns
     * whether the write succeeded.
     */
    fun putLongPref(defaultValue: Long, key: String): Boolean {
        return (value as SharedPreferences).edit().putLong(key, defaultValue).commit()
    }

    /**
     * The event maps are copied into new mutable maps, so ServerEvent never shares them with the
     * bridge event; a null map stays null.
     */
    fun onBridgeEvent(channel: EventChannel?, event: BridgeEvent) {
        val logDispatcher = value as LogDispatcher

        val eventType = event.eventType
        logDispatcher.logger.debug("Receive event from event bridge $eventType")
        val serverEvent = ServerEvent().apply {
            this.eventType = eventType
            this.eventProperties = event.eventProperties?.toMutableMap()
            this.userProperties = event.userProperties?.toMutableMap()
            this.groups = event.groups?.toMutableMap()
            this.groupProperties = event.groupProperties?.toMutableMap()
        }
        logDispatcher.process(serverEvent)
    }

    /**
     * Runs SelectionController.update with the given value, position and adjustment, then sets the
     * mode to Cursor when the resulting range is collapsed and to Selection otherwise.
     */
    fun applyCursorMode(cursorMode: TextFieldValue, centerStartX: Long, horizontalFill: Boolean, start: SelectionAdjustment) {
        val controller = value as SelectionController
        val newMode: InteractionMode = if (RangeUtils.isCollapsed(
                SelectionController.update(controller, cursorMode, centerStartX, horizontalFill, false, start, false)
            ))
            InteractionMode.Cursor
            else
                InteractionMode.Selection
        (value as SelectionController).setMode(newMode)
    }

    /**
     * A set serverUrl wins, else EU has its own endpoint. events and options are inserted as raw text, so each
     * must already be valid JSON. The upload time is UTC with milliseconds.
     */
    @Throws(IOException::class, JSONException::class)
    fun sendEvents(events: String, options: String?): ComponentBase {
        val activityLogger = value as ActivityLogger
        val url: URL
        val attemptedUrl =
            activityLogger.serverUrl ?: if (activityLogger.region == Region.EU) "https://api.eu.amplitude.com/2/httpapi" else "https://api2.amplitude.com/2/httpapi"
        try {
            url = URL(attemptedUrl)
        } catch (e: MalformedURLException) {
            // A bad URL surfaces as IOException carrying the attempted address, so callers need
            // only handle IOException.
            throw IOException("Attempted to use malformed url: $attemptedUrl", e)
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestMethod("POST")
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.setDoOutput(true)
        connection.setDoInput(true)
        // Connecting may take up to 15 seconds and each read up to 20 seconds before a timeout.
        connection.setConnectTimeout(15000)
        connection.setReadTimeout(20000)
        val timestamp: Long = System.currentTimeMillis()
        val apiKey: String = activityLogger.apiKey
        // Epoch time 0 formats as "1970-01-01T00:00:00.000Z".
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val payload = StringBuilder()
        // The body has the form {"api_key":"...","client_upload_time":"...","events":EVENTS}, with
        // ,"request_metadata":{"sdk":OPTIONS} added before the closing brace when options is
        // given.
        payload.append("{\"api_key\":\"").append(apiKey).append(
            "\",\"client_upload_time\":\""
        ).append(format.format(Date(timestamp))).append("\",\"events\":").append(events).toString()
        if (options != null) {
            // If provided options, append "request_metadata" json with "sdk" inside.
            payload.append(",\"request_metadata\":{\"sdk\":" + options + "}")
        }
        payload.append("}")
        val payloadString = payload.toString()
        // The body is UTF-8 encoded to match the charset in the Content-Type header.
        val payloadBytes: ByteArray = payloadString.toByteArray(Charsets.UTF_8)
        // Errors while writing the body or reading the status code reach the caller, after the
        // stream and connection are closed. Only reading the response body is mapped below.
        val responseCode: Int = try {
            connection.getOutputStream().use { it.write(payloadBytes, 0, payloadBytes.size) }
            connection.getResponseCode()
        } catch (e: Exception) {
            connection.disconnect()
            throw e
        }
        var inputStream: InputStream? = null
        try {
            inputStream = try {
                // getInputStream throws IOException for error statuses, so the error stream is
                // read instead to get the server's body.
                connection.getInputStream()
            } catch (ex: IOException) {
                connection.getErrorStream()
            }
            // An error status with no body has no error stream; its body stays null.
            val value: String? = inputStream?.let { BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192).use { reader -> reader.readText() } }
            // The status code and body text, which may be null, are handed to s1_2.v to build the
            // result.
            return s1_2.v(responseCode, value)
        } catch (ignore: IOException) {
            // An IOException while reading the body gives status 408 with no body, whatever code
            // the server sent.
            return s1_2.v(408, null)
        } finally {
            // The stream and the connection are closed on every path, including the 408 path.
            inputStream?.close()
            connection.disconnect()
        }
    }

    /**
     * Must run on the worker thread. An unexpired session returns at once. An expired one is
     * marked pending, and a session starts now only if the process importance equals 100, the case
     * the log message calls foreground. Otherwise pending stays set for onForeground.
     */
    fun checkForegroundSession() {
        val tracker = value as SessionTracker
        tracker.checkWorkerThread()
        val host = tracker.owner as MeasurementHost
        val prefs = host.prefs
        MeasurementHost.checkPrefs(prefs)
        val expired = prefs.isSessionExpired(System.currentTimeMillis())
        if (!expired) {
            return
        }
        val prefs2 = host.prefs
        MeasurementHost.checkPrefs(prefs2)
        prefs2.pendingSession.set(true)
        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        if (processInfo.importance == 100) {
            val log = host.log
            MeasurementHost.checkLog(log)
            log.infoLog.log("Detected application was in foreground")
            startSession(System.currentTimeMillis())
        }
    }

    /**
     * An expired session also resets the identity store. lastForegroundTime is updated in every
     * case, and a session starts whenever pendingSession is set, including a flag left by
     * checkForegroundSession.
     */
    fun onForeground(timeMillis: Long) {
        val tracker = value as SessionTracker
        tracker.checkWorkerThread()
        tracker.checkInitialized()
        val host = tracker.owner as MeasurementHost
        val prefs = host.prefs
        MeasurementHost.checkPrefs(prefs)
        val expired = prefs.isSessionExpired(timeMillis)
        val prefs2 = host.prefs
        if (expired) {
            MeasurementHost.checkPrefs(prefs2)
            prefs2.pendingSession.set(true)
            host.identityStore().reset()
        }
        MeasurementHost.checkPrefs(prefs2)
        prefs2.lastForegroundTime.set(timeMillis)
        if (prefs2.pendingSession.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Does nothing when the host is disabled, so pendingSession stays set. Otherwise the session
     * id is the time in whole seconds, for example 12345678 ms gives 12345. The id is stored as
     * the "_sid" user property and in prefs, the pending flag is cleared and an "_s" event is
     * logged.
     */
    fun startSession(timeMillis: Long) {
        val tracker = value as SessionTracker
        tracker.checkWorkerThread()
        val host = tracker.owner as MeasurementHost
        if (host.isEnabled()) {
            val prefs = host.prefs
            MeasurementHost.checkPrefs(prefs)
            prefs.lastForegroundTime.set(timeMillis)
            val elapsed: Long = SystemClock.elapsedRealtime()
            val log = host.log
            MeasurementHost.checkLog(log)
            log.infoLog.logValue(elapsed, "Session started, time")
            val sessionId: Long = timeMillis / 1000L
            val recorder = host.recorder
            MeasurementHost.checkRecorder(recorder)
            recorder.setUserProperty(timeMillis, sessionId, "auto", "_sid")
            MeasurementHost.checkPrefs(prefs)
            prefs.sessionId.set(sessionId)
            prefs.pendingSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementHost.checkRecorder(recorder)
            recorder.logEventAt(timeMillis, bundle, "auto", "_s")
            val s = prefs.referrer.get()
            // A stored referrer adds an "_ssr" event with the referrer under "_ffr"; an empty or
            // null one logs nothing more.
            if (!TextUtils.isEmpty(s)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", s)
                MeasurementHost.checkRecorder(recorder)
                recorder.logEventAt(timeMillis, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Maps 30 to INITIALIZATION, both 0 and -20 to API, -10 to MANIFEST and -30 to TCF; any other
     * code, such as 5, stores UNSET.
     */
    fun setConsentFromCode(consentType: ConsentType, code: Int) {
        val source: ConsentSource
        when (code) {
            30 -> {
                source = ConsentSource.INITIALIZATION
            }

            0 -> {
                source = ConsentSource.API
            }

            -10 -> {
                source = ConsentSource.MANIFEST
            }

            -20 -> {
                source = ConsentSource.API
            }

            -30 -> {
                source = ConsentSource.TCF
            }

            else -> {
                source = ConsentSource.UNSET
            }
        }
        setConsent(consentType, source)
    }

    /**
     * Needs the kind 12 map; a second call for the same type overwrites the earlier source.
     */
    fun setConsent(consentType: ConsentType, source: ConsentSource) {
        val enumMap = (value as EnumMap<ConsentType, ConsentSource>)
        enumMap[consentType] = source
    }

    /**
     * Success does nothing here. A failure is passed on with trySetException, which leaves an
     * already completed source unchanged instead of throwing.
     */
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            val exception = task.exception
            Objects.requireNonNull(exception)
            (value as TaskCompletionSource<*>).trySetException(exception!!)
        }
    }

    /**
     * level 1 goes to verbose, 2 to an error channel, 4 to info and 5 to a warning channel; any
     * other level, such as 3, goes to debug. type1 picks the service channel, and otherwise a
     * false type2 picks the local one. For example level 5 with type1 false and type2 true uses
     * warningLog.
     */
    fun logLevelMessage(
        level: Int,
        message: String,
        arrayOfValues: List<Any?>,
        type1: Boolean,
        type2: Boolean
    ) {
        val component = value as LoggingComponent
        val log = (component.owner as MeasurementHost).log
        MeasurementHost.checkLog(log)
        val logger: LogChannel = when (level - 1) {
            0 -> log.verboseLog
            1 -> if (type1) {
                log.serviceErrorLog
            } else if (!type2) {
                log.localErrorLog
            } else {
                log.errorLog
            }
            3 -> log.infoLog
            4 -> if (type1) {
                log.serviceWarningLog
            } else if (!type2) {
                log.localWarningLog
            } else {
                log.warningLog
            }
            else -> log.debugLog
        }
        // One to three values choose the matching formatter; an empty list or more than three
        // values logs only the message.
        when (arrayOfValues.size) {
            1 -> logger.logValue(arrayOfValues[0], message)
            2 -> logger.logPair(message, arrayOfValues[0], arrayOfValues[1])
            3 -> logger.logTriple(message, arrayOfValues[0], arrayOfValues[1], arrayOfValues[2])
            else -> logger.log(message)
        }
    }

    /**
     * Only kind 12 is encoded, as "1" followed by one source code per ConsentType in declaration
     * order, using UNSET's code for a missing entry; other kinds use the default Object string.
     */
    override fun toString(): String {
        if (kind != 12) return super.toString()

        val result = StringBuilder("1")

        for (consentType in ConsentType.values()) {
            var source = (value as EnumMap<ConsentType, ConsentSource>)[consentType]
            if (source == null) source = ConsentSource.UNSET
            result.append(source.code)
        }

        return result.toString()
    }

    companion object {

        /**
         * Marked volatile, so a holder assigned on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: TypedHolder? = null

        /**
         * Only a one-character string is decoded through ConsentCodes.fromChar; an empty or longer
         * string, such as "ab", yields UNINITIALIZED. Both cases build a kind 13 holder.
         */
        @JvmStatic
        fun forConsentCode(s: String): TypedHolder {
            val status: ConsentStatus
            return if (!TextUtils.isEmpty(s) && s.length <= 1) {

                status = ConsentCodes.fromChar(s[0])
                TypedHolder(13, status)
            } else {
                TypedHolder(13, ConsentStatus.UNINITIALIZED)
            }
        }
    }
}
