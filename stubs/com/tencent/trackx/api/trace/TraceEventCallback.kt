// Stand-in for the track SDK's event callback (com.tencent.trackx.api.trace): a base class with
// empty callbacks.
package com.tencent.trackx.api.trace

import com.tencent.trackx.api.model.CacheTracePoint
import com.tencent.trackx.api.model.EntityVerifiedResult
import com.tencent.trackx.api.model.EvictedInfo
import com.tencent.trackx.api.model.RefluxResult

abstract class TraceEventCallback {
    open fun onEntityVerified(result: EntityVerifiedResult) {}
    open fun onTraceDidStart() {}
    open fun onTraceDidStop() {}
    open fun onTracePointPreCache(point: CacheTracePoint?) {}
    open fun onTracePointRefluxed(result: RefluxResult?) {}
    open fun onTracePointEvicted(info: EvictedInfo?) {}
}
