/*
 * Stores the widget next-class flag; unlike the skin setter, it requests no widget refresh.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWidgetNextClassEnabled(enabled: Boolean) {
    viewModelScope.launch {
        repository.setWidgetNextClassEnabled(enabled)
    }
}
