package api.client

import app.dispatch.TaskRunnable

import g4.TwoArgCallback

import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The city API: each request is a GET run by TaskRunnable kind 1 on a background thread, its body
 * parsed by the parser's parseResponse and the outcome delivered on the main thread.
 */
object ApiClient {
    /** The API's base URL, ending in "/"; the system property timezone.api.url sets it. */
    var baseUrl: String = System.getProperty("timezone.api.url") ?: "http://localhost:8080/"

    private val executor = Executors.newFixedThreadPool(2) { Thread(it, "city-api").apply { isDaemon = true } }

    /** Cities whose name matches query; the callback gets (JSONObject?, Exception?). */
    fun searchCities(query: String, parser: AdBannerListener, callback: TwoArgCallback) =
        get("search?q=" + URLEncoder.encode(query, "UTF-8"), parser, callback)

    /** The city nearest to the coordinates; the callback gets (JSONObject?, Exception?). */
    fun lookupCity(latitude: Double, longitude: Double, parser: AdBannerListener, callback: TwoArgCallback) =
        get("city?lat=$latitude&lon=$longitude", parser, callback)

    /** A page beside the API, such as "tos.html" or "pp.html". */
    fun pageUrl(page: String): URL = URL(baseUrl + page)

    private fun get(path: String, parser: AdBannerListener, callback: TwoArgCallback) =
        executor.execute(TaskRunnable(URL(baseUrl + path), parser, callback, 1))
}
