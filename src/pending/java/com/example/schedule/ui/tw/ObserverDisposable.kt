/*
 * When the enclosing DisposableEffect leaves composition, removes the TwLifecycleObserver from the
 * owner's lifecycle so it does not stay registered.
 */
package com.example.schedule.ui.tw

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: TwLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() { owner.lifecycle.removeObserver(observer) }
}
