/*
 * Lets any value, even null, be turned into JSON through JsonUtil.
 */
package com.lorvonix.map.tencentsdk.util.json

fun Any?.toJson(): String = JsonUtil.toJson(this)
