/*
 * Gives HTTPS clients TLS sockets that run over the VPN tunnel. The wrapped delegate factory does
 * the TLS itself. This class only supplies the transport underneath: either a socket the caller
 * passes in, or a tunnel adapter it connects first. Cipher suite lists come straight from the
 * delegate.
 */
package com.example.schedule.vpn

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * HTTPS 专用 [SSLSocketFactory]：
 * - 传 socket!=null：由 delegate 直接在其上完成 TLS 握手；
 * - 按 host/port 创建（或 socket=null）：先在隧道上建立连接，再由 delegate 在其上完成 TLS 握手。
 */
class TunnelSslSocketFactory(
    private val tunnel: VpnTunnel,
    private val delegate: SSLSocketFactory,
) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String, port: Int, autoClose: Boolean): Socket {
        // A socket passed in by the caller is used as it is, with no tunnel connection made here.
        // Only a null socket triggers a new tunnel adapter.
        val tunnelSocket = s ?: return createTunnelSslSocket(port, host)
        return delegate.createSocket(tunnelSocket, host, port, autoClose)
    }

    override fun createSocket(host: String, port: Int): Socket = createTunnelSslSocket(port, host)
    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        createTunnelSslSocket(port, host)
    override fun createSocket(host: InetAddress?, port: Int): Socket = createTunnelSslSocket(port, host?.hostAddress.orEmpty())
    override fun createSocket(host: InetAddress?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        createTunnelSslSocket(port, host?.hostAddress.orEmpty())

    /**
     * Unlike the plain factory, this connects right away with a 10,000 ms timeout, because the
     * delegate layers TLS over a socket that is already connected.
     */
    private fun createTunnelSslSocket(port: Int, host: String): SSLSocket {
        val adapter = TunnelAdapterSocket(tunnel, InetSocketAddress(host, port))
        try {
            adapter.connect(InetSocketAddress(host, port), 10_000)
        } catch (e: Throwable) {
            // Closing on failure releases any half-opened handle before the original exception is
            // rethrown.
            adapter.close()
            throw e
        }
        // With autoClose set to true, closing the TLS socket also closes the adapter and its
        // tunnel stream.
        return delegate.createSocket(adapter, host, port, true) as SSLSocket
    }
}
