/*
 * Stores the widget target date as given, then calls refreshTodayCoursesWidget in that same
 * coroutine.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWidgetTargetDate(targetDate: Long) {
    viewModelScope.launch {
        repository.setWidgetTargetDate(targetDate)
        refreshTodayCoursesWidget()
    }
}
