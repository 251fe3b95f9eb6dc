/*
 * Contract for a VPN session: callers watch state and resources while login runs, then request
 * per-target streams that the socket factories wrap.
 */
package com.example.schedule.vpn

import java.net.InetSocketAddress
import kotlinx.coroutines.flow.StateFlow

/**
 * VPN 隧道抽象。
 */
interface VpnTunnel {
    val state: StateFlow<TunnelState>
    val resources: StateFlow<List<TunnelResource>>

    /** 用账号登录，建立隧道会话。 */
    suspend fun login(account: VpnAccount): Result<Unit>

    /** 打开一条到 [target] 的已就绪字节流。 */
    fun openSocket(target: InetSocketAddress): TunnelSocket

    /** 断开隧道会话。 */
    fun disconnect()
}
