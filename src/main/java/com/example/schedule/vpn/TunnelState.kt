/*
 * Connection lifecycle: Idle, then Connecting, ending in Connected or in Failed with a reason.
 */
package com.example.schedule.vpn

/** 隧道连接状态。 */
sealed class TunnelState {
    data object Idle : TunnelState()
    data object Connecting : TunnelState()
    data object Connected : TunnelState()
    data class Failed(val reason: String) : TunnelState()
}
