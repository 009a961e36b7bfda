// Stand-in for the plug-in's own backend (the servers behind api.ApiComm): a JDK HttpServer on the
// loopback address, any free port. It checks the navigation configuration, answers terminal and
// terminal-track queries from TrackStore, and answers limit-info queries from stubs/data/limits.json.
package com.lorvonix.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object StubServer {
    // Limit items are near when they lie at most this far from one of the given points, in metres.
    // Route points from the navigator stand-in are at most 500 m apart, so every spot of a route lies
    // within 250 m of one of them.
    const val LIMIT_RADIUS_METERS = 300.0

    // The limit data file, relative to the working directory (the repository root under mvn).
    private val limitsFile = File("stubs/data/limits.json")

    private val gson = Gson()
    private var server: HttpServer? = null

    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            route("navi/configure/update", ::updateConfiguration)
            route("track/terminal/track", ::queryTerminalTrack)
            route("track/terminal/list") { terminals() }
            route("limit/query", ::queryLimits)
            start()
        }
        server = running
        return "http://${running.address.address.hostAddress}:${running.address.port}/"
    }

    private fun HttpServer.route(path: String, handler: (JsonObject) -> Any) {
        createContext("/$path") { exchange -> answer(exchange, handler) }
    }

    private fun answer(exchange: HttpExchange, handler: (JsonObject) -> Any) {
        val (status, body) = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            200 to gson.toJson(handler(JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject))
        } catch (e: Exception) {
            500 to gson.toJson(mapOf("code" to 500, "message" to e.toString()))
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(content: Any? = null) = mapOf("code" to 0, "message" to "success", "content" to content)

    private fun fail(message: String) = mapOf("code" to 400, "message" to message)

    // Avoiding highways and preferring them at once cannot be honoured, so such a setting is refused.
    private fun updateConfiguration(req: JsonObject): Any {
        val flags = listOf("avoidCongestion", "avoidHighway", "avoidCost", "prioritiseHighway")
        if (flags.any { req.get(it)?.takeIf { v -> v.isJsonPrimitive && v.asJsonPrimitive.isBoolean } == null }) {
            return fail("configuration incomplete")
        }
        if (req.get("avoidHighway").asBoolean && req.get("prioritiseHighway").asBoolean) {
            return fail("avoidHighway and prioritiseHighway exclude each other")
        }
        return ok()
    }

    private fun queryTerminalTrack(req: JsonObject): Any {
        val sid = req.get("tencentSid")?.takeUnless { it.isJsonNull }?.asString
        val terminal = req.get("terminalName")?.takeUnless { it.isJsonNull }?.asString
        val start = req.get("startTime")?.asLong ?: 0L
        val end = req.get("endTime")?.asLong ?: Long.MAX_VALUE
        if (sid.isNullOrEmpty() || terminal.isNullOrEmpty()) return fail("sid and terminal name required")
        if (end < start) return fail("endTime before startTime")
        val points = TrackStore.points(sid, terminal, start, end)
        val distance = points.zipWithNext { a, b -> haversine(a.latitude, a.longitude, b.latitude, b.longitude) }.sum()
        return ok(mapOf("counts" to points.size, "distance" to distance, "points" to points))
    }

    private fun terminals(): Any {
        val list = TrackStore.terminals().map { (sid, name) -> mapOf("sid" to sid, "terminalName" to name) }
        return ok(mapOf("counts" to list.size, "terminals" to list))
    }

    // Items whose position lies within LIMIT_RADIUS_METERS of one of the given points.
    private fun queryLimits(req: JsonObject): Any {
        val route = (req.get("points") as? JsonArray ?: JsonArray()).map {
            val p = it.asJsonObject
            p.get("latitude").asDouble to p.get("longitude").asDouble
        }
        val items = JsonParser.parseString(limitsFile.readText()).asJsonArray.map { it.asJsonObject }
        val near = items.filter { item ->
            val lat = item.get("lat").asString.toDouble()
            val lon = item.get("lon").asString.toDouble()
            route.any { (a, b) -> haversine(lat, lon, a, b) <= LIMIT_RADIUS_METERS }
        }
        return mapOf("content" to mapOf("list" to near))
    }

    private const val EARTH_RADIUS = 6371000.0

    private fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(h))
    }
}
