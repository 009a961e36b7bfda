// Stand-in for the host app's network library (com.mb.lib.network): hands service interfaces on to
// Retrofit (Gson converter, RxJava 2 adapter). The server address is a setting the host sets.
package com.mb.lib.network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object MBNetwork {
    // Base URL of the backend, e.g. "http://host:port/"; set by the host before the first request.
    @JvmStatic
    var baseUrl: String = ""

    private var retrofit: Retrofit? = null

    @Synchronized
    fun <T> getService(clazz: Class<T>): T {
        val current = retrofit?.takeIf { it.baseUrl().toString() == baseUrl }
            ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .also { retrofit = it }
        return current.create(clazz)
    }
}
