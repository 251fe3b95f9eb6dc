package com.example.schedule.ui.imports

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** VPN 探测：先置为登录中，再在后台协程中探测。 */
private fun ProbeVpnAction(viewModel: ImportViewModel) = {
    viewModel.mutableVpnLoginState.value = ImportViewModel.VpnLoginUiState.Logging
    viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.probeVpn() }
}
