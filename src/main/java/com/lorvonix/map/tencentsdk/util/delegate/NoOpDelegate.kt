/*
 * Builds a dynamic proxy for an interface that answers every call with a neutral value.
 */
package com.lorvonix.map.tencentsdk.util.delegate

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * An implementation of interface T whose methods do nothing, for `by noOpDelegate()` so that only
 * the wanted methods need overriding.
 */
inline fun <reified T : Any> noOpDelegate(): T {
    val type = T::class.java
    // Proxy works only for interfaces, so T must be an interface type.
    return java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type), NoOpHandler) as T
}

/**
 * PublishedApi lets the public inline noOpDelegate reference this internal object from call sites.
 */
@PublishedApi
internal object NoOpHandler : InvocationHandler {
    /**
     * equals and hashCode use proxy identity. Other primitive returns get their zero value, read
     * from a one-element array, so Int gives 0 and Boolean gives false. Object and void returns
     * give null.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "equals" -> proxy === args?.getOrNull(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "NoOp(${method.declaringClass.simpleName})"
        else -> method.returnType.takeIf { it.isPrimitive && it != Void.TYPE }
            ?.let { java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(it, 1), 0) }
    }
}
