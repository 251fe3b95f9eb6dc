/*
 * Logs in to an EasyConnect server on the IO dispatcher and publishes the outcome through two
 * state flows: one for the connection state, one for the intranet resources the server lists.
 * login sets Connecting first. A failed login ends in Failed. A successful one fetches the
 * resources, maps each one to a TunnelResource and then sets Connected. disconnect empties the
 * resource list and returns the state to Idle.
 */
package com.example.schedule.vpn

import com.example.schedule.vpn.easyconnect.EasyConnectAuth
import java.net.InetSocketAddress
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class EasyConnectTunnel @Inject constructor() : VpnTunnel {

    private val _state = MutableStateFlow<TunnelState>(TunnelState.Idle)
    override val state: StateFlow<TunnelState> = _state

    private val _resources = MutableStateFlow<List<TunnelResource>>(emptyList())
    override val resources: StateFlow<List<TunnelResource>> = _resources

    data class Session(
        val twfId: String,
        val resources: List<EasyConnectAuth.VpnResource>,
        val serverVersion: String? = "M7.6.0",
    )

    override suspend fun login(account: VpnAccount): Result<Unit> = withContext(Dispatchers.IO) {
        _state.value = TunnelState.Connecting
        runCatching {
            val auth = EasyConnectAuth()
            when (val result = auth.login(account.username, account.password)) {
                is EasyConnectAuth.LoginResult.Failure -> {
                    val reason = "${result.type}: ${result.description}"
                    _state.value = TunnelState.Failed(reason)
                    // Because this throws inside runCatching, the Result is a failure and
                    // onFailure then replaces the Failed state set just above. The final reason
                    // therefore also carries the diagnostic tail after the separator line.
                    error("$reason\n---诊断---\n${result.rawTail}")
                }
                is EasyConnectAuth.LoginResult.Success -> {
                    // If fetching resources fails, login still succeeds, with an empty resource
                    // list.
                    val resources = runCatching { auth.fetchResources(result.twfId) }
                        .getOrElse { emptyList() }
                    val session = Session(twfId = result.twfId, resources = resources)
                    // A resource whose port is missing or not numeric gets port 80. For example,
                    // "8443" becomes 8443, while null or "abc" becomes 80.
                    _resources.value = resources.map {
                        TunnelResource(
                            id = it.resourceId,
                            port = it.port?.toIntOrNull() ?: 80,
                            name = it.displayName,
                            host = it.host,
                            uri = it.uri,
                        )
                    }
                    _state.value = TunnelState.Connected
                }
            }
        }.onFailure { e ->
            _state.value = TunnelState.Failed(e.message ?: "未知错误")
        }
    }

    override fun openSocket(target: InetSocketAddress): TunnelSocket =
        throw NotImplementedError("L3VPN 数据隧道将在下一阶段实现；当前阶段已打通认证通道，教务系统内网地址可从 Session.resources 查看")

    override fun disconnect() {
        _resources.value = emptyList()
        _state.value = TunnelState.Idle
    }
}
