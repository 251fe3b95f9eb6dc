package com.example.schedule.ui.imports

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** VPN 登录。 */
private fun VpnLoginAction(viewModel: ImportViewModel) = { u: String, p: String, remember: Boolean ->
    viewModel.mutableVpnLoginState.value = ImportViewModel.VpnLoginUiState.Logging
    viewModel.viewModelScope.launch { viewModel.vpnLogin(u, p, remember) }
}
