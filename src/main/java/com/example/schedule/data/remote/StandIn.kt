/*
 * The one setting that points the app at the stand-in servers of stubs/ (README "Stand-in
 * servers"): the system property schedule.stub.base, e.g. http://127.0.0.1:8975. Set, it is the
 * app's own server (ApiConfig), and every client that adds this interceptor sends its requests
 * there, with the Host header naming the host the code meant. Unset, the code's own addresses stand.
 */
package com.example.schedule.data.remote

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 替身服务器设置：把代码里的服务器地址映射到本机替身。
 */
object StandIn : Interceptor {
    const val PROPERTY = "schedule.stub.base"

    /** The stand-in's address, or null when the setting is unset. */
    fun base(): HttpUrl? = System.getProperty(PROPERTY)?.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = base()
        if (base == null || (request.url.host == base.host && request.url.port == base.port)) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).header("Host", request.url.host).build())
    }
}
