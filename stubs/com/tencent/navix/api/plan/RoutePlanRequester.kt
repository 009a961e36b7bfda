// Stand-in for the vendor navigation SDK's route request (com.tencent.navix.api.plan): a builder
// that keeps points and options for the navigation stand-in.
package com.tencent.navix.api.plan

import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint

class RoutePlanRequester private constructor(
    val start: NavSearchPoint?,
    val end: NavSearchPoint?,
    val wayPoints: List<NavSearchPoint>,
    val options: DriveRoutePlanOptions?
) {
    class Builder internal constructor() {
        private var from: NavSearchPoint? = null
        private var to: NavSearchPoint? = null
        private var via: List<NavSearchPoint> = emptyList()
        private var opts: DriveRoutePlanOptions? = null

        fun start(point: NavSearchPoint) = apply { from = point }
        fun end(point: NavSearchPoint) = apply { to = point }
        fun wayPoints(points: List<NavSearchPoint>?) = apply { via = points.orEmpty() }
        fun options(options: DriveRoutePlanOptions) = apply { opts = options }
        fun build() = RoutePlanRequester(from, to, via, opts)
    }

    companion object {
        /**
         * The mode is ignored here, so every request is a drive; the SDK plans for the mode given.
         */
        @JvmStatic
        fun newBuilder(mode: NavRouteReqParam.TravelMode): Builder = Builder()
    }
}
