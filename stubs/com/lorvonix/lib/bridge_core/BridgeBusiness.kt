// Stand-in for the host app's bridge-core annotation that names a bridge business (com.lorvonix.lib.bridge_core).
package com.lorvonix.lib.bridge_core

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeBusiness(val value: String)
