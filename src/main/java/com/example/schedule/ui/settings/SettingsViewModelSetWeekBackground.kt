/*
 * Launches a repository write of the week background and returns before that write completes.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWeekBackground(background: String) {
    viewModelScope.launch {
        repository.setWeekBackground(background)
    }
}
