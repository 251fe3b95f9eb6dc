/*
 * A tunnel byte-stream handle; the socket adapter treats a null stream as not connected.
 */
package com.example.schedule.vpn

import java.io.InputStream
import java.io.OutputStream

/** 由 [VpnTunnel.openSocket] 返回的隧道字节流句柄。 */
interface TunnelSocket {
    val inputStream: InputStream?
    val outputStream: OutputStream?
    fun close()
}
