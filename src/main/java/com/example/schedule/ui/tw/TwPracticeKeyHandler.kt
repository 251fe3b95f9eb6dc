/*
 * Turns hardware key presses into practice-input calls on the view model. It is a
 * KeyEvent-to-Boolean function, and true means the event was consumed.
 */
package com.example.schedule.ui.tw

import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.example.schedule.ui.anchor.TwPracticeViewModel

/** 物理键盘事件处理器 */
private class TwPracticeKeyHandler(
    private val viewModel: TwPracticeViewModel
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        // Only key-down events are handled, so each press acts once and key-up is passed on.
        if (event.type != androidx.compose.ui.input.key.KeyEventType.KeyDown) return false
        val native = event.nativeKeyEvent
        return when {
            event.key == androidx.compose.ui.input.key.Key.Backspace -> {
                viewModel.onBackspace(); true
            }
            // Space and Enter both go to onSpace.
            event.key == androidx.compose.ui.input.key.Key.Spacebar ||
                    event.key == androidx.compose.ui.input.key.Key.Enter -> {
                viewModel.onSpace(); true
            }
            else -> {
                // Any other key uses the native unicodeChar. That value is 0 for keys with no
                // character, and such keys fail the letter test and stay unconsumed, like digits
                // and punctuation.
                val ch = native.unicodeChar.toChar()
                if (ch.isLetter()) { viewModel.onTypedChar(ch); true } else false
            }
        }
    }
}
