/*
 * Writes debug and error lines to the android log under the tag MBMap unless another tag is given.
 * Each line names the class of the object doing the logging. The extension function at the end
 * lets any object log as itself.
 */
package com.lorvonix.map.tencentsdk.util.log

import android.util.Log

/**
 * Debug and AB logging: "Class.method params result" lines on the android log.
 */
object LogUtil {

    private const val TAG = "MBMap"

    @JvmStatic
    @JvmOverloads
    fun logABV2(obj: Any, methodName: String, params: String? = null, result: String? = null) {
        // A null params or result prints as the word null.
        Log.d(TAG, "${obj.javaClass.simpleName}.$methodName params=$params result=$result")
    }

    /**
     * Same as logABV2, and also names the view the call concerns.
     */
    @JvmStatic
    fun logAB(obj: Any, view: Any?, method: String?, params: String?, result: String?) {
        // The identity hash, in hex after the class name, tells apart two views of the same class;
        // a null view prints as view=null.
        val viewName = view?.let { "${it.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(it))}" }
        Log.d(TAG, "${obj.javaClass.simpleName}.$method view=$viewName params=$params result=$result")
    }

    @JvmStatic
    fun logDebug(msg: String, tag: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun logeDebug(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }
}

fun Any.logABV2(methodName: String, params: String? = null, result: String? = null) =
    LogUtil.logABV2(this, methodName, params, result)
