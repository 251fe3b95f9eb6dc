/*
 * Runs a gateway probe inside runCatching and writes exactly one message to the view model's VPN
 * login state, whatever the outcome.
 */
package com.example.schedule.ui.imports

import com.example.schedule.ui.imports.ImportViewModel.VpnLoginUiState
import com.example.schedule.vpn.easyconnect.EasyConnectAuth
import kotlinx.coroutines.CoroutineScope

/**
 * Probes the EasyConnect gateway and reports the server's version and login format
 * (ImportViewModel.probeVpn).
 */
internal class ProbeVpnJob(
    private val scope: CoroutineScope,
    private val viewModel: ImportViewModel,
) {
    suspend fun run() {
        // runCatching catches any throwable from the probe, network failures included, and routes
        // it to onFailure instead of letting it escape run.
        scope.runCatching {
            val info = EasyConnectAuth().probe()
            "连通正常：服务器 ${info.serverVersion ?: "未知版本"}" +
                "，格式=${if (info.xmlFormat) "XML" else "老式"}" +
                "，rnd=${info.rnd.take(8)}…"
        }.onSuccess { summary ->
            // A successful probe is still shown through the Failed state, with a prompt to log in.
            viewModel.mutableVpnLoginState.value = VpnLoginUiState.Failed(
                "探测成功 → $summary（请输入账号密码登录）",
            )
        }.onFailure { t ->
            viewModel.mutableVpnLoginState.value = VpnLoginUiState.Failed(
                "探测失败：${t.message}",
            )
        }
    }
}
