// Stand-in for the host app's POI search manager (com.lorvonix.lib.location.service.poi): searches the small POI
// file stubs/data/pois.json (working directory = repository root, or "data/pois.json" on the class path).
package com.lorvonix.lib.location.service.poi

import com.google.gson.Gson
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class PoiSearchManager {

    private var listener: OnPoiSearchResultListener? = null

    fun setOnPoiSearchResultListener(listener: OnPoiSearchResultListener) {
        this.listener = listener
    }

    fun poiSearchByQueryParam(param: PoiSearchQueryParam) {
        listener?.onPoiSearchResult(search(param))
    }

    private fun search(q: PoiSearchQueryParam): PoiSearchResult {
        val hasCentre = q.latitude != null && q.longitude != null
        val error = when {
            q.offset <= 0 || q.page <= 0 -> "offset and page must be positive"
            q.radius < 0 -> "radius must not be negative"
            q.radius > 0 && !hasCentre -> "radius needs a location"
            q.keywords.isNullOrBlank() && q.types.isNullOrBlank() && !hasCentre -> "keywords, types or location required"
            else -> null
        }
        if (error != null) return PoiSearchResult(false, error)
        val types = q.types?.split("|")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        var found = pois().filter { poi ->
            (q.keywords.isNullOrBlank() || listOf(poi.name, poi.address, poi.type).any { it?.contains(q.keywords!!.trim()) == true }) &&
                (q.city.isNullOrBlank() || poi.city?.contains(q.city!!.trim()) == true) &&
                (types.isEmpty() || types.any { it == poi.typecode || poi.type?.contains(it) == true })
        }
        if (hasCentre) {
            found.forEach { it.distance = distance(q.latitude!!, q.longitude!!, it.latitude, it.longitude) }
            if (q.radius > 0) found = found.filter { it.distance <= q.radius }
            if (q.sortrule == 1) found = found.sortedBy { it.distance }
        }
        val from = (q.page - 1).toLong() * q.offset
        val page = if (from >= found.size) mutableListOf() else found.subList(from.toInt(), minOf(found.size, from.toInt() + q.offset)).toMutableList()
        return PoiSearchResult(true, "", found.size, page)
    }

    private fun pois(): List<PoiItem> {
        val file = File("stubs/data/pois.json")
        val json = if (file.exists()) file.readText()
        else javaClass.classLoader?.getResourceAsStream("data/pois.json")?.use { it.reader().readText() } ?: "[]"
        return Gson().fromJson(json, Array<PoiItem>::class.java).toList()
    }

    /** Haversine distance in metres. */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
        val r = Math.PI / 180
        val h = sin((lat2 - lat1) * r / 2).let { it * it } + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).let { it * it }
        return (2 * 6371000.0 * asin(sqrt(h))).toInt()
    }
}
