// Stand-in for the vendor location SDK's OrientationListener (com.tencent.map.tools.orientation): x is the compass
// heading in degrees, y and z the pitch and roll.
package com.tencent.map.tools.orientation

interface OrientationListener {
    fun onOrientationChanged(x: Float, y: Float, z: Float)
}
