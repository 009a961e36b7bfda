// Stand-in for the host app's service registry (com.lorvonix.lib.componentcore.ApiManager): the host registers
// its service implementations; getImpl answers what was registered, or null.
package com.lorvonix.lib.componentcore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {

    private static final Map<Class<?>, Object> IMPLS = new ConcurrentHashMap<>();

    private ApiManager() {
    }

    public static <T> T getImpl(Class<T> cls) {
        return cls.cast(IMPLS.get(cls));
    }

    public static <T> void registerImpl(Class<T> cls, T impl) {
        IMPLS.put(cls, impl);
    }
}
