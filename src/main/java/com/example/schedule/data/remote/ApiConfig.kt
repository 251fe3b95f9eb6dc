/*
 * The address of the app's own server (cloud sync, campus circle, avatars, game rooms, public
 * link, tts, admin gate, update files). Its host and scheme were kept encoded (HOST_SOURCE,
 * SCHEME_SOURCE) and their sources are not in the tree: here resolve takes them from the
 * stand-in setting (StandIn), and with the setting unset the app has no server, so the calls fail
 * as offline. Every value is read when asked for, so it follows the setting.
 */
package com.example.schedule.data.remote

/**
 * 自家服务器地址。
 */
object ApiConfig {
    /** Which part of the server address [resolve] gives. */
    const val HOST_SOURCE = "host"
    const val SCHEME_SOURCE = "scheme"

    @JvmField val HOST: Lazy<String> = Live { resolve(HOST_SOURCE) }
    @JvmField val SCHEME: Lazy<String> = Live { resolve(SCHEME_SOURCE) }

    /** The server's host (with its port) or scheme; empty when there is no server. */
    @JvmStatic
    fun resolve(source: String): String {
        val base = StandIn.base() ?: return ""
        return if (source == SCHEME_SOURCE) base.scheme else "${base.host}:${base.port}"
    }

    /** scheme://host, or empty when there is no server. */
    @JvmStatic
    fun getBaseUrl(): String = if (HOST.value.isEmpty()) "" else "${SCHEME.value}://${HOST.value}"

    fun baseUrl(): String = getBaseUrl()
    fun getGomoUrl(): String = getBaseUrl()
    fun getConfigValue4(): String = getBaseUrl()

    val BASE_URL: String get() = getBaseUrl()
    val API_BASE: String get() = getBaseUrl()
    val apiBaseUrl: String get() = getBaseUrl()
    val ARCADE_BASE_URL: String get() = getBaseUrl()
    val SHARED_SERVICE_URL: String get() = getBaseUrl()
    val LAZ_PIC_BASE: String get() = getBaseUrl() + "/campus/avatars"

    /** A Lazy whose value is computed on every read. */
    private class Live(private val read: () -> String) : Lazy<String> {
        override val value: String get() = read()
        override fun isInitialized() = true
    }
}
