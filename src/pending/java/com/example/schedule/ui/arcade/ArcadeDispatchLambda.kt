/*
 * Bundles three unrelated callbacks behind one Function1, and the constructor's kind picks which
 * one runs. Kind 0 reads a stage JSON asset through an ArcadeGameManager. Kind 1 is a disposable
 * effect that switches the hosting activity to full-screen sensor landscape and undoes that on
 * dispose. Any other kind sends a chat message under a sliding-window rate limit. In every branch,
 * target and p1 are cast to the types that branch expects, so a mismatched kind and target throws
 * ClassCastException when invoked.
 */
package com.example.schedule.ui.arcade

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

/**
 * Lambda shared by several arcade call sites; [kind] selects the body.
 */
internal class ArcadeDispatchLambda(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val manager = target as ArcadeGameManager
                val stageId = p1 as Int
                // runCatching turns a missing asset or a read failure into null, so the result is
                // a String or null. For example, stageId 3 reads "battlecity/stage-3.json", and
                // yields null if that file is absent.
                runCatching {
                    manager.context.assets.open("battlecity/stage-$stageId.json").use {
                        it.readBytes().toString(Charsets.UTF_8)
                    }
                }.getOrNull()
            }
            1 -> {
                val context = target as Context
                val effectScope = p1 as DisposableEffectScope
                // Follows baseContext links until an Activity turns up. If the chain ends without
                // one, activity is null and every later step becomes a no-op through the safe
                // calls.
                val activity = generateSequence(context) { currentContext ->
                    (currentContext as? ContextWrapper)?.baseContext
                }.firstOrNull { it is Activity } as? Activity
                val window = activity?.window
                val insetsController = window?.let {
                    // Drawing behind the system bars is turned on before the controller is built,
                    // and only when a window exists.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    WindowInsetsControllerCompat(it, it.decorView)
                }
                insetsController?.a()
                insetsController?.e()
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                // When the effect leaves composition, the system bars are shown again and
                // orientation is reset to unspecified.
                effectScope.onDispose {
                    insetsController?.show(WindowInsetsCompat.Type.systemBars())
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
            else -> {
                val viewModel = target as ArcadeViewModel
                val text = p1 as String
                // The haptic tap fires before the room and blank-text checks, so it also fires
                // when nothing is sent.
                Haptics.tapLight()
                val manager = viewModel.gameManager
                val uiState = manager.uiStateFlow
                val current = uiState.value
                val room = current.currentRoom
                if (room != null && text.isNotBlank()) {
                    val now = System.currentTimeMillis()
                    val sentTimes = manager.sentMessageTimes
                    // Forget sends older than ten seconds before applying the rate limit
                    while (sentTimes.isNotEmpty() && now - sentTimes.first() > 10000L) {
                        sentTimes.removeFirst()
                    }
                    // Example: after eight sends within ten seconds, a ninth only sets the error
                    // on uiState and is not recorded. Once the oldest timestamp is more than 10000
                    // ms old, the loop drops it and frees a slot.
                    if (sentTimes.size >= 8) {
                        uiState.value = current.copy(error = "消息发送太快了，请稍后再试")
                    } else {
                        // The send is counted before the post is launched, so a post that fails
                        // still uses up one of the eight slots.
                        sentTimes.addLast(now)
                        manager.scope.launch { manager.postChatMessage(room, text) }
                    }
                }
                // Returns Unit so that every branch yields a value for Function1<Any?, Any?>.
                Unit
            }
        }
    }
}
