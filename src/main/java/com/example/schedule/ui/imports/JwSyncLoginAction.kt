/*
 * Adapts the view model's jwSync call into a three-argument function, passing username, password
 * and the remember flag through unchanged; it shows Logging and runs the sync in the view model's
 * scope.
 */
package com.example.schedule.ui.imports

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 教务一键同步登录按钮。
 */
internal class JwSyncLoginAction(
    private val viewModel: ImportViewModel,
) : (String, String, Boolean) -> Unit {
    override fun invoke(username: String, password: String, remember: Boolean) {
        viewModel.mutableJwSyncState.value = ImportViewModel.JwSyncUiState.Logging
        viewModel.viewModelScope.launch { viewModel.jwSync(username, password, remember) }
    }
}
