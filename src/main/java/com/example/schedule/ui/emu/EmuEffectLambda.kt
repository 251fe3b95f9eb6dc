/*
 * Holds two callbacks in one function-object class, selected by kind. Kind 0 accepts a new player
 * name of at most 12 characters and otherwise leaves the state unchanged. Any other kind treats
 * target as a Context and resolves its Activity. It then switches the window to draw behind the
 * system bars, hides the bars through an insets controller (swipe shows them briefly), locks sensor landscape, and returns a
 * disposal object built from the activity and controller.
 */
package com.example.schedule.ui.emu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** 按 kind 分派：0 限长更新名字，其余切到横屏全屏并返回释放回调。 */
internal class EmuEffectLambda : (Any?) -> Any?
{
    private val kind: Int
    private val target: Any
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                val playerNameState = this.target as MutableState<String>
                val resolvedName = arg0 as String
                // A name longer than 12 characters is dropped silently; a 13-character string
                // keeps the previous value.
                if (resolvedName.length <= 12) {
                    playerNameState.value = resolvedName
                }
                return Unit }
            else -> {
                var ctx = this.target as Context
                var activity: Activity? = null
                // 沿 ContextWrapper 链向上查找 Activity
                while (ctx is ContextWrapper) {
                    if (ctx is Activity) { activity = ctx; break }
                    // Unwraps one layer per pass; if the chain ends in a non-wrapper Context,
                    // activity stays null.
                    ctx = ctx.baseContext
                }
                val window = activity?.window
                var controller: WindowInsetsControllerCompat? = null
                if (window != null) {
                    // Lets the content draw behind the system bars, edge to edge.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    controller = WindowInsetsControllerCompat(window, window.decorView)
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                if (activity != null) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                // Both arguments can be null when no Activity was found, in which case the window
                // and orientation steps were skipped.
                return nesNativeScreenWindowDispose(act = activity, ctrl = controller) } }
    }
}
