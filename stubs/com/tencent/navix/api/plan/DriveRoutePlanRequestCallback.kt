// Stand-in for the vendor navigation SDK's route-plan callback (com.tencent.navix.api.plan): an
// abstract class the navigator calls once per searchRoute.
package com.tencent.navix.api.plan

import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoutePlan

abstract class DriveRoutePlanRequestCallback {
    abstract fun onResultCallback(navRoutePlan: NavRoutePlan<NavDriveRoute>?, error: NavError?)
}
