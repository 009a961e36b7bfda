// Stand-in for the track SDK's event payloads (com.tencent.trackx.api.model): plain data.
package com.tencent.trackx.api.model

/** status 0 = the terminal may trace. */
class EntityVerifiedResult(val status: Int, val message: String?)

/** A point just recorded; time in ms. */
class CacheTracePoint(val latitude: Double, val longitude: Double, val time: Long)

class RefluxResult

class EvictedInfo
