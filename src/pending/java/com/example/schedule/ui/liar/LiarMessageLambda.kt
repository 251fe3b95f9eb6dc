/*
 * Callback whose caseIndex picks the body: cases 0 and 1 store the incoming string in a
 * MutableState target, while any other index treats target as the view model and sends a chat
 * message, rate-limited through the manager's sentTimes queue.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * 文本状态更新与消息发送.
 */
class LiarMessageLambda(private val caseIndex: Int, private val target: Any) : (Any) -> Any? {
    override fun invoke(p: Any): Any? = when (caseIndex) {
        0 -> {
            val selected = target as MutableState<String?>
            selected.value = p as String
            Unit
        }
        1 -> {
            val selected = target as MutableState<String?>
            selected.value = p as String
            Unit
        }
        else -> {
            val vm = target as LiarViewModel
            val text = p as String
            val manager = vm.manager
            val uiState = manager.uiState
            val value = uiState.value
            val game = value.roomState
            if (game != null && text.isNotBlank()) {
                val now = System.currentTimeMillis()
                val sentTimes = manager.sentTimes
                // At most 8 messages within the last 10 seconds
                while (sentTimes.isNotEmpty() && now - sentTimes.first() > 10000L) {
                    sentTimes.removeFirst()
                }
                if (sentTimes.size >= 8) {
                    uiState.value = value.copy(message = "消息发送太快了，请稍后再试")
                } else {
                    sentTimes.addLast(now)
                    manager.scope.launch {
                        manager.postMessage(game, value, text)
                    }
                }
            }
            Unit
        }
    }
}
