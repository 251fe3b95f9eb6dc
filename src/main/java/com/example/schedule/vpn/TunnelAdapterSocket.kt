/*
 * Wraps a tunnel byte-stream handle as a standard java.net.Socket so that socket factories and TLS
 * layers can use it. There is no OS socket underneath. The bound, connected and closed flags are
 * plain fields, connect asks the tunnel to open a handle, and the streams come from that handle.
 */
package com.example.schedule.vpn

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.SocketException

/**
 * 把一个"就绪的 TunnelSocket"包装成标准 [Socket] 的适配器。
 * 由 [TunnelSocketFactory] 与 [TunnelSslSocketFactory] 在 createSocket 时创建，
 * 后者在其上层做 TLS。
 */
class TunnelAdapterSocket(
    private val tunnel: VpnTunnel,
    private val remoteAddress: InetSocketAddress,
) : Socket() {

    private var delegate: TunnelSocket? = null
    private var connected = false
    private var bound = false
    private var closed = false

    override fun bind(bindpoint: SocketAddress?) { bound = true }
    override fun isBound(): Boolean = bound
    override fun isClosed(): Boolean = closed
    override fun isConnected(): Boolean = connected
    override fun getInetAddress(): InetAddress? = null
    override fun getLocalAddress(): InetAddress? = null
    override fun getLocalPort(): Int = -1
    override fun getPort(): Int = remoteAddress.port

    override fun connect(endpoint: SocketAddress?, timeout: Int) {
        // A null endpoint, or one that is not an InetSocketAddress, falls back to the address
        // given at construction.
        val target = (endpoint as? InetSocketAddress) ?: remoteAddress
        // Reconnecting first closes any earlier handle, so at most one stays open per socket.
        delegate?.close()
        delegate = try {
            tunnel.openSocket(target)
        } catch (e: Throwable) {
            // Any failure from openSocket, including non-IO errors, comes out as a SocketException
            // that keeps the original message.
            throw SocketException("隧道连接失败：${e.message}")
        }
        connected = true
        bound = true
    }

    /**
     * Throws IOException before connect, and also when the handle exposes no stream.
     */
    override fun getInputStream(): InputStream =
        delegate?.inputStream ?: throw IOException("隧道尚未连接")

    override fun getOutputStream(): OutputStream =
        delegate?.outputStream ?: throw IOException("隧道尚未连接")

    override fun close() {
        delegate?.close()
        connected = false
        closed = true
    }
}
