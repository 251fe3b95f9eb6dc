/*
 * Compose effect result that, when disposed, writes the stored flag back to the controller's light
 * status bar appearance.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

// Restores the given status bar icon appearance when disposed.
private class LightStatusBarIconsDisposable(
    private val windowInsetsController: WindowInsetsControllerCompat,
    private val isLightStatusBars: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        // Writes back the constructor value, whatever the flag holds now.
        windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
    }
}
