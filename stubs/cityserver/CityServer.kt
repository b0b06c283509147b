// Stands in for the city API server: a small HTTP server (JDK com.sun.net.httpserver) over the
// cities of CityData.kt. GET search?q=NAME lists the cities whose name contains NAME; GET
// city?lat=LAT&lon=LON gives the city nearest to the point. A request it cannot read gets a
// non-2xx status with an "error" field; coordinates off the globe get status "error" with an
// "error_message".
package cityserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONObject

class CityServer private constructor(private val server: HttpServer) {
    /** The base URL, ending in "/". */
    val url: String = "http://${server.address.address.hostAddress}:${server.address.port}/"

    fun stop() = server.stop(0)

    private class City(val id: Int, val name: String, val country: String, val timezone: String, val lat: Double, val lon: Double)

    companion object {
        private val cities = CITY_DATA.trim().lines().map { line ->
            val f = line.split('|')
            City(f[0].toInt(), f[1], f[2], f[3], f[4].toDouble(), f[5].toDouble())
        }

        /** Serves on the loopback address; port 0 takes a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): CityServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { exchange ->
                try {
                    answer(exchange)
                } finally {
                    exchange.close()
                }
            }
            server.start()
            return CityServer(server)
        }

        private fun answer(exchange: HttpExchange) {
            val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val (code, body) = when (exchange.requestURI.path) {
                "/search" -> search(params["q"])
                "/city" -> nearest(params["lat"]?.toDoubleOrNull(), params["lon"]?.toDoubleOrNull())
                else -> 404 to JSONObject().put("error", "Not found")
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }

        private fun search(query: String?): Pair<Int, JSONObject> {
            if (query.isNullOrBlank()) return 400 to JSONObject().put("error", "Missing query")
            val found = cities.filter { it.name.contains(query, ignoreCase = true) }
                .sortedWith(compareBy({ !it.name.startsWith(query, ignoreCase = true) }, { it.name }))
                .map { city(it).put("country", it.country) }
            return 200 to success(JSONArray(found))
        }

        private fun nearest(lat: Double?, lon: Double?): Pair<Int, JSONObject> {
            if (lat == null || lon == null) return 400 to JSONObject().put("error", "lat and lon are required")
            if (abs(lat) > 90 || abs(lon) > 180) {
                return 200 to JSONObject().put("status", "error").put("error_message", "Coordinates out of range")
            }
            return 200 to success(city(cities.minBy { distance(lat, lon, it.lat, it.lon) }))
        }

        private fun city(city: City) = JSONObject().put("id", city.id).put("name", city.name).put("timezone", city.timezone)

        private fun success(response: Any) = JSONObject().put("status", "success").put("response", response)

        /** Central angle between two points (haversine), enough to rank distances. */
        private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val (p1, p2) = Math.toRadians(lat1) to Math.toRadians(lat2)
            val h = sin((p2 - p1) / 2).pow(2) + cos(p1) * cos(p2) * sin(Math.toRadians(lon2 - lon1) / 2).pow(2)
            return 2 * asin(sqrt(h))
        }
    }
}
