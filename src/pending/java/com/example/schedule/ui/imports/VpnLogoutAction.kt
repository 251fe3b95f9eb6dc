package com.example.schedule.ui.imports

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** VPN 登出。 */
private fun VpnLogoutAction(viewModel: ImportViewModel) = {
    viewModel.viewModelScope.launch { viewModel.vpnLogout() }
}
