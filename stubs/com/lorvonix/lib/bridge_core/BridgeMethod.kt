// Stand-in for the host app's bridge-core annotation that marks a bridge method (com.lorvonix.lib.bridge_core).
package com.lorvonix.lib.bridge_core

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeMethod(val mainThread: Boolean = false)
