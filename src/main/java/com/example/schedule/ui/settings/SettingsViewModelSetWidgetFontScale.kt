/*
 * Stores the widget font scale, then calls refreshTodayCoursesWidget in the same coroutine, after
 * the store.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.setWidgetFontScale(fontScale: Float) {
    viewModelScope.launch {
        repository.setWidgetFontScale(fontScale)
        refreshTodayCoursesWidget()
    }
}
