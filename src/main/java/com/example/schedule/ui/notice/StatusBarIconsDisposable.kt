/*
 * Sets the controller's light status bar icon flag back to the value captured at construction when
 * the effect is disposed.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/** 释放时把状态栏图标外观设回 [lightIcons]。 */
class StatusBarIconsDisposable(
    private val controller: WindowInsetsControllerCompat,
    private val lightIcons: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        controller.isAppearanceLightStatusBars = lightIcons
    }
}
