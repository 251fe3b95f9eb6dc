/*
 * A DisposableEffectResult whose dispose, run by Compose when the effect leaves composition or
 * restarts, passes the stored observer to the owner's lifecycle.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
