/*
 * Disposable effect result that does nothing on disposal, for effects that need no cleanup.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.DisposableEffectResult

class StatusBarIconsNoop : DisposableEffectResult {
    override fun dispose() = Unit
}
