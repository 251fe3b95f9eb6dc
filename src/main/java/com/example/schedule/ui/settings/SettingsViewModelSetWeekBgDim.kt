/*
 * Passes the dim value unchanged to the repository inside a viewModelScope coroutine.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWeekBgDim(dim: Float) {
    viewModelScope.launch {
        repository.setWeekBgDim(dim)
    }
}
