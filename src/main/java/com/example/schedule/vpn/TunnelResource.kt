package com.example.schedule.vpn

/** VPN 隧道的内网资源。 */
data class TunnelResource(
    val id: String,
    val name: String,
    val host: String,
    val port: Int,
    val uri: String,
)
