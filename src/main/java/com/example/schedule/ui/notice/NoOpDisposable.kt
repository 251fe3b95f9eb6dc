/*
 * A disposable effect result for effects that have nothing to clean up.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.DisposableEffectResult

/** 释放时不做任何事的 DisposableEffectResult。 */
class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
