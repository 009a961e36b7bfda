/*
 * Plays the host's part around the plug-in. start seeds the device location, registers host
 * service implementations with ApiManager, points MBNetwork at StubServer and only then
 * initializes the plug-in. idleUntil and call let a single-threaded Robolectric test wait for
 * asynchronous results by pumping the main looper. start must run before call: call goes through
 * BridgeCore, and the bridge classes are registered there by MapInitializer.init.
 */
package com.lorvonix.map.tencentsdk.example

import android.content.Context
import android.os.Looper
import com.lorvonix.biz.configcenter.service.HostConfigService
import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.bridge_core.BridgeCore
import com.lorvonix.lib.bridge_core.BridgeData
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.common_service.HostEnvironmentService
import com.lorvonix.lib.common_service.IEnvironmentService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.HostLocation
import com.lorvonix.lib.location.service.HostLocationService
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.util.client.AppClientUtil
import com.lorvonix.map.tencentsdk.MapInitializer
import com.lorvonix.stubserver.StubServer
import com.mb.lib.network.MBNetwork
import org.robolectric.Shadows.shadowOf

/**
 * The host's part: registers the host services the plug-in looks up, points the network at the
 * server stand-in, starts the plug-in, and calls bridge methods the way the host's pages do.
 */
object HostSetup {

    /**
     * Registers the host services, places the device at (latitude, longitude) (0/0: no fix),
     * starts the server stand-in and calls MapInitializer.init.
     */
    fun start(context: Context, latitude: Double = 31.2304, longitude: Double = 121.4737) {
        HostLocation.latitude = latitude
        HostLocation.longitude = longitude
        ApiManager.registerImpl(LocationService::class.java, HostLocationService())
        ApiManager.registerImpl(IEnvironmentService::class.java, HostEnvironmentService())
        ApiManager.registerImpl(MBConfigService::class.java, HostConfigService())
        AppClientUtil.clientType = 1
        // The base URL is set before init, because ApiComm paths are relative to it.
        MBNetwork.baseUrl = StubServer.start()
        MapInitializer.init(context, "example-device")
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; answers whether it holds. */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, so time spent running looper tasks counts against the
        // timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs every task queued on the main looper, including callbacks posted by the
            // work being awaited.
            shadowOf(Looper.getMainLooper()).idle()
            // Checking again skips the 10 ms sleep when the tasks just run already met the
            // condition.
            if (!done()) Thread.sleep(10)
        }
        // A final check, so the answer reflects the state at exit; false means the timeout passed.
        return done()
    }

    /** Calls business.method with a JSON request through the host's bridge core; answers the first response. */
    fun call(context: Context, business: String, method: String, json: String?): BridgeData<Any?>? {
        // A thread-safe list, so a reply added from a background thread is seen correctly by the
        // polling loop.
        val responses = java.util.concurrent.CopyOnWriteArrayList<BridgeData<Any?>>()
        BridgeCore.call(context, business, method, json, object : BridgeDataCallback<Any?> {
            override fun onResponse(response: BridgeData<Any?>) {
                responses.add(response)
            }
        })
        // The timeout result is ignored; an empty list then yields null below.
        idleUntil { responses.isNotEmpty() }
        // Only the first reply is returned; any later ones are dropped.
        return responses.firstOrNull()
    }
}
