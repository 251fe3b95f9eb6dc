/*
 * Keeps one app-wide Compose state for the home style, so composables that read it recompose
 * whenever it is reassigned.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.example.schedule.data.settings.SettingsHomeStyle

/** 设置页共享的主页样式状态。 */
object SettingsStyleHolder {
    val styleState = mutableStateOf(SettingsHomeStyle.DEFAULT)
}
