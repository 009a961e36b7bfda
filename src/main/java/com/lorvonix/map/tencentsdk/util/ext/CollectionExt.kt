/*
 * Collection helpers: a combined null-skipping map, and a null-tolerant class name for log lines.
 */
package com.lorvonix.map.tencentsdk.util.ext

/**
 * Calls transform once for each non-null element, in order, and keeps the non-null results.
 */
inline fun <T, R : Any> Iterable<T>.filterAndMap(transform: (T) -> R?): MutableList<R> {
    val result = ArrayList<R>()
    for (item in this) {
        // Empty input gives an empty list, never null. Elements that are null never reach
        // transform.
        if (item != null) transform(item)?.let { result.add(it) }
    }
    return result
}

/**
 * The class's simple name for log lines, "null" for null.
 */
fun Any?.extSimpleName(): String = this?.javaClass?.simpleName ?: "null"
