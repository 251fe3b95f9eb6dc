/*
 * A DisposableEffectResult whose disposal does nothing, leaving status bar appearance untouched.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.DisposableEffectResult

private class LightStatusBarEmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}
