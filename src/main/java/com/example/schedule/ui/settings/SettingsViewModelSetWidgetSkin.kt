/*
 * Stores the widget skin number, then refreshes the today-courses widget in the same coroutine.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWidgetSkin(skin: Int) {
    viewModelScope.launch {
        repository.setWidgetSkin(skin)
        refreshTodayCoursesWidget()
    }
}
