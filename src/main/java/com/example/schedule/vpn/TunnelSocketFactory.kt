/*
 * Every overload returns a TunnelAdapterSocket for the given host and port and ignores any local
 * address or port. The socket comes back already connected through the tunnel, as the
 * SocketFactory contract requires.
 */
package com.example.schedule.vpn

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * 普通 [SocketFactory]：创建的 Socket 把 connect 委托到 VPN 隧道。
 */
class TunnelSocketFactory(private val tunnel: VpnTunnel) : SocketFactory() {
    override fun createSocket(host: String, port: Int): Socket = createAdapterSocket(port, host)
    override fun createSocket(host: String, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        createAdapterSocket(port, host)

    override fun createSocket(host: InetAddress?, port: Int): Socket = createAdapterSocket(port, host?.hostAddress.orEmpty())
    override fun createSocket(host: InetAddress?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        createAdapterSocket(port, host?.hostAddress.orEmpty())

    private fun createAdapterSocket(port: Int, host: String): Socket =
        InetSocketAddress(host, port).let { address -> TunnelAdapterSocket(tunnel, address).apply { connect(address) } }
}
