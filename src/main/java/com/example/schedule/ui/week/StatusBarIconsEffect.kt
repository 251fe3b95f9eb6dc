/*
 * Sets the status bar icon appearance while an effect is active and puts back the earlier setting
 * when it is disposed. It finds the window through the view's context and is a no-op when that
 * context is not an `Activity`.
 */
package com.example.schedule.ui.week

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 切换系统顶栏图标明暗的 DisposableEffect 回调：[kind] 为 0 时用深色图标，否则用浅色图标；
 * 离开时恢复原先的设置。
 */
class StatusBarIconsEffect(val view: View, val kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // With a non-Activity context there is no window, so nothing is changed and the dispose
        // callback is empty.
        val window = (view.context as? Activity)?.window
        val ctrl = window?.let { WindowInsetsControllerCompat(it, view) }
        return if (ctrl == null) {
            scope.onDispose { }
        } else if (kind == 0) {
            // The old value is read before it is overwritten, so dispose restores whatever was in
            // place before this effect.
            val prev = ctrl.isAppearanceLightStatusBars
            // A light appearance makes the system draw dark icons.
            ctrl.isAppearanceLightStatusBars = true
            scope.onDispose { ctrl.isAppearanceLightStatusBars = prev }
        } else {
            val prev = ctrl.isAppearanceLightStatusBars
            ctrl.isAppearanceLightStatusBars = false
            scope.onDispose { ctrl.isAppearanceLightStatusBars = prev }
        }
    }
}
