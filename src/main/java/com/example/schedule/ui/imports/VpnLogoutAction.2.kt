/*
 * Logs out of WebVPN by disconnecting the tunnel before resetting the login state to Idle.
 */
package com.example.schedule.ui.imports

/** 【WebVPN】退出登录：断开隧道后把登录状态重置为 Idle。 */
class VpnLogoutAction(private val viewModel: ImportViewModel) {
    suspend operator fun invoke() {
        viewModel.vpnTunnel.disconnect()
        viewModel.mutableVpnLoginState.value = ImportViewModel.VpnLoginUiState.Idle
    }
}
