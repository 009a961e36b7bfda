/*
 * Turns objects into JSON with one shared Gson instance, for log and tracking lines. toJsonFilter
 * can also shorten every JSON array, at any depth, to a limit. The top-level toJson and
 * toJsonFilter functions forward to the object.
 */
package com.lorvonix.map.tencentsdk.util.json

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * JSON for logs and tracking. Never throws: anything Gson cannot write (a cyclic SDK object, for
 * example) gives "".
 */
object JsonUtil {

    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = try {
        gson.toJson(obj)
    } catch (e: Throwable) {
        ""
    }

    /**
     * The same JSON with every list cut to its first limit items.
     */
    @JvmStatic
    @JvmOverloads
    fun toJsonFilter(obj: Any?, limit: Int = 20): String = try {
        // The whole tree is built before it is cut, so a Gson failure while building it also
        // yields "".
        gson.toJson(cut(gson.toJsonTree(obj), limit))
    } catch (e: Throwable) {
        ""
    }

    /**
     * Arrays are rebuilt with only their first limit items, and objects with all of their keys,
     * recursing into every value; primitives and nulls pass through as they are. Example: with
     * limit 20, a list of 30 items keeps 20, and a list nested inside an object is cut the same
     * way.
     */
    private fun cut(element: JsonElement, limit: Int): JsonElement = when {
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.take(limit).forEach { add(cut(it, limit)) } }
        element.isJsonObject -> JsonObject().apply { element.asJsonObject.entrySet().forEach { add(it.key, cut(it.value, limit)) } }
        else -> element
    }
}

fun toJson(obj: Any?): String = JsonUtil.toJson(obj)

/**
 * Always uses the default limit of 20.
 */
fun toJsonFilter(obj: Any?): String = JsonUtil.toJsonFilter(obj)
