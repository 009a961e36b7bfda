// Stand-in for the vendor navigation SDK's request and status models (com.tencent.navix.api.model):
// plain holders and builders.
package com.tencent.navix.api.model

class NavSearchPoint(val latitude: Double, val longitude: Double)

class NavRouteReqParam {
    enum class TravelMode { TravelModeDriving, TravelModeRiding, TravelModeWalking }
}

class NavError(val code: Int, val message: String?) {
    enum class Code(private val value: Int) {
        POINTS_ERROR(2001),
        NO_ROUTE(2002);

        fun asValue(): Int = value
    }
}

/** A reroute request: a null preference keeps the one the main route was planned with. */
class NavRerouteReqParam private constructor(
    val reason: Int,
    val avoidHighway: Boolean?,
    val preferHighway: Boolean?,
    val avoidTraffic: Boolean?,
    val avoidToll: Boolean?,
    val userHintType: Int
) {
    class SearchPreferenceParamBuilder {
        private var avoidHighway: Boolean? = null
        private var preferHighway: Boolean? = null
        private var avoidTraffic: Boolean? = null
        private var avoidToll: Boolean? = null

        fun avoidHighway(avoid: Boolean) = apply { avoidHighway = avoid }
        fun preferHighway(prefer: Boolean) = apply { preferHighway = prefer }
        fun avoidTraffic(avoid: Boolean) = apply { avoidTraffic = avoid }
        fun avoidToll(avoid: Boolean) = apply { avoidToll = avoid }
        fun build() = NavRerouteReqParam(REASON_PREFERENCE, avoidHighway, preferHighway, avoidTraffic, avoidToll, NavRoadType.None.asValue())
    }

    class SwitchParallelRoadParamBuilder {
        private var hint = NavRoadType.None.asValue()

        fun userHintType(type: Int) = apply { hint = type }
        fun build() = NavRerouteReqParam(REASON_PARALLEL_ROAD, null, null, null, null, hint)
    }

    companion object {
        const val REASON_PREFERENCE = 0
        const val REASON_PARALLEL_ROAD = 7

        @JvmStatic
        fun <T> newBuilder(cls: Class<T>): T = cls.getDeclaredConstructor().newInstance()
    }
}

class NavParallelRoadStatus(val firstHintType: NavRoadType?, val secHintType: NavRoadType?)

class NavGpsStatusInfo(val changeStatus: ChangeStatus?) {
    enum class ChangeStatus { LongTermGPSWeak, ShortTermGPSWeak, LongTermGPSNormal, ShortTermGPSNormal }
}
