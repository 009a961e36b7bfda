// Stand-in for the host app's bridge core (com.lorvonix.lib.bridge_core): dispatches a call by business and
// method name to the registered @BridgeBusiness classes, building the request bean from JSON with Gson.
package com.lorvonix.lib.bridge_core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object BridgeCore {

    private val gson = Gson()
    private val businesses = mutableMapOf<String, MutableList<Class<*>>>()
    private val instances = mutableMapOf<Class<*>, Any>()

    @JvmStatic
    fun register(vararg classes: Class<*>) = synchronized(this) {
        for (cls in classes) {
            val name = cls.getAnnotation(BridgeBusiness::class.java)?.value ?: continue
            val list = businesses.getOrPut(name) { mutableListOf() }
            if (cls !in list) list.add(cls)
        }
    }

    @JvmStatic
    fun call(context: Context, business: String, method: String, json: String?, callback: BridgeDataCallback<Any?>) {
        val target: Pair<Any, Method>? = synchronized(this) {
            businesses[business].orEmpty().firstNotNullOfOrNull { cls ->
                cls.methods.firstOrNull { it.name == method && it.isAnnotationPresent(BridgeMethod::class.java) }
                    ?.let { m -> instances.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() } to m }
            }
        }
        if (target == null) {
            callback.onResponse(BridgeData(-1, "no bridge method $business.$method", null))
            return
        }
        val (instance, m) = target
        val run = Runnable {
            try {
                val args = m.parameterTypes.mapIndexed { i, type ->
                    when {
                        Context::class.java.isAssignableFrom(type) -> context
                        BridgeDataCallback::class.java.isAssignableFrom(type) -> callback
                        json == null -> null
                        else -> gson.fromJson<Any?>(json, m.genericParameterTypes[i])
                    }
                }
                m.invoke(instance, *args.toTypedArray())
            } catch (e: Exception) {
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                callback.onResponse(BridgeData(-1, cause.toString(), null))
            }
        }
        if (m.getAnnotation(BridgeMethod::class.java).mainThread) Handler(Looper.getMainLooper()).post(run) else run.run()
    }
}
