package com.lorvonix.map.tencentsdk.start

import com.lorvonix.lib.tracker.service.tracker.TrackerEvent
import com.lorvonix.map.tencentsdk.MapInitializer
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateLineDistance
import com.lorvonix.map.tencentsdk.example.HostSetup
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun initThenBridgeCallReachesBridgeAndCallback() {
        HostSetup.start(app, 0.0, 0.0)
        // The nanoTime suffix makes the id unique per run, so the later search of the static event
        // list cannot match an event left by another test.
        val deviceId = "dev-${System.nanoTime()}"
        // The host may start the plug-in from an Activity: only the application context is kept.
        MapInitializer.init(Robolectric.buildActivity(android.app.Activity::class.java).get(), deviceId)
        assertSame(app, MapContextUtil.getContext())
        // The two points lie one degree of longitude apart on the equator, so the expected
        // distance is about 111195.1 m, checked within 0.5 m.
        val rsp = HostSetup.call(app, "utils", "calculateLineDistance",
            """{"fromLocation":{"latitude":0,"longitude":0},"toLocation":{"latitude":0,"longitude":1},"bizModel":{"moduleName":"m1","pageName":"p1","bizName":"b1"}}""")!!
        assertEquals(0, rsp.code)
        // One degree of arc on the sphere of the project's diameter, 12742001.58 m.
        assertEquals(12742001.5798544 / 2 * Math.PI / 180, (rsp.data as BridgeRspCalculateLineDistance).distance.toDouble(), 0.5)
        // The QPS event carries the request's biz model and the device id init kept.
        assertTrue(TrackerEvent.events.any {
            "eventType=QPS__search_distance" in it && "moduleName=m1" in it && "mb_map_deviceId=$deviceId" in it
        })
    }
}
