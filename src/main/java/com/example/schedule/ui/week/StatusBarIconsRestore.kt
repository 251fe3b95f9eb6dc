/*
 * Restores the status bar icon style when a disposable effect leaves composition, by setting light
 * status bar mode back to the stored flag.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarIconsRestore(
    private val insetsController: WindowInsetsControllerCompat,
    private val darkIcons: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        insetsController.isAppearanceLightStatusBars = darkIcons
    }
}
