/*
 * Supplies the platform's default X509 trust manager as a function, built from the system's
 * default trust store.
 */
package com.example.schedule.vpn.easyconnect

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class DefaultTrustManagerProvider : () -> X509TrustManager {
    override fun invoke(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val trustManagers = factory.trustManagers.mapNotNull { it as? X509TrustManager }
        // single() throws unless the factory yields exactly one X509 trust manager.
        return trustManagers.single()
    }
}
