// Stand-in for the vendor navigation SDK's drive plan options (com.tencent.navix.api.plan): a
// builder that keeps the values the navigation stand-in reads (limit avoidance and plate are not kept).
package com.tencent.navix.api.plan

data class DriveRoutePlanOptions(
    val avoidCongestion: Boolean = false,
    val preferHighway: Boolean = false,
    val avoidToll: Boolean = false,
    val avoidHighway: Boolean = false,
    val truckOptions: TruckOptions? = null
) {
    class Builder internal constructor(private var options: DriveRoutePlanOptions) {
        fun avoidLimit(avoid: Boolean) = this
        fun avoidCongestion(avoid: Boolean) = apply { options = options.copy(avoidCongestion = avoid) }
        fun preferHighway(prefer: Boolean) = apply { options = options.copy(preferHighway = prefer) }
        fun avoidToll(avoid: Boolean) = apply { options = options.copy(avoidToll = avoid) }
        fun avoidHighway(avoid: Boolean) = apply { options = options.copy(avoidHighway = avoid) }
        fun licenseNumber(number: String?) = this
        fun truckOptions(truck: TruckOptions?) = apply { options = options.copy(truckOptions = truck) }
        fun build(): DriveRoutePlanOptions = options
    }

    /** Truck dimensions: metres and tonnes. */
    class TruckOptions {
        var length: Float = 0f
        var width: Float = 0f
        var height: Float = 0f
        var weight: Float = 0f
        var axleCount: Int = 0
        var needExperienceRoute: Boolean = false
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder(DriveRoutePlanOptions())
    }
}
