/*
 * Each call builds a new OkHttpClient whose plain socket factory and TLS socket factory both take
 * client.tunnel. The TLS factory is layered over the platform default SSL socket factory, and
 * certificates are checked by the platform default trust manager.
 */
package com.example.schedule.data.sync

import com.example.schedule.data.remote.StandIn
import com.example.schedule.vpn.TunnelSocketFactory
import com.example.schedule.vpn.TunnelSslSocketFactory
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Builds an HTTP client whose plain and TLS sockets go through the client's VPN tunnel.
 */
class OkHttpClientFactory(
    val client: JwClient,
) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.socketFactory(TunnelSocketFactory(client.tunnel))
        val sock = HttpsURLConnection.getDefaultSSLSocketFactory() as SSLSocketFactory
        val fac = TunnelSslSocketFactory(client.tunnel, sock)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Platform default trust store.
        trustManagerFactory.init(null as KeyStore?)
        // single() throws unless the trust manager factory yields exactly one X509TrustManager;
        // OkHttp takes it alongside the custom TLS socket factory.
        val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().single()
        builder.sslSocketFactory(fac, trustManager)
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.addInterceptor(StandIn)
        return builder.build()
    }
}
