package com.example.schedule.vpn

/** VPN 登录凭据。 */
data class VpnAccount(
    val username: String,
    val password: String,
)
