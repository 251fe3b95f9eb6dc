/*
 * Logs in through the tunnel and, on success, saves the credentials if asked, publishes Success
 * with the tunnel's resources, then starts the course sync; a failed login only publishes a Failed
 * message.
 */
package com.example.schedule.ui.imports

import com.example.schedule.ui.imports.ImportViewModel.VpnLoginUiState
import com.example.schedule.vpn.VpnAccount

/**
 * Authenticates through the VPN, optionally remembers the credentials, publishes the tunnel's
 * resources, and kicks off the course sync (ImportViewModel.vpnLogin).
 */
internal class VpnLoginJob(
    private val viewModel: ImportViewModel,
    private val username: String,
    private val password: String,
    private val rememberCredentials: Boolean,
) {
    suspend fun run() {
        viewModel.vpnTunnel.login(VpnAccount(username, password))
            .onSuccess {
                if (rememberCredentials) viewModel.settingsRepository.setJwAccount(username, password)
                // After login, publish the tunnel's resources and sync the user's courses.
                val resources = viewModel.vpnTunnel.resources.value
                viewModel.mutableVpnLoginState.value = VpnLoginUiState.Success(resources)

                // The sync starts only after Success is set, using the same credentials whether or
                // not they were saved.
                viewModel.courseSyncService.sync(VpnAccount(username, password))
            }
            .onFailure { t ->
                viewModel.mutableVpnLoginState.value = VpnLoginUiState.Failed(viewModel.errorMessage(t))
            }
    }
}
