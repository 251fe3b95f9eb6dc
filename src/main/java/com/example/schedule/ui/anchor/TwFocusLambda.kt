/*
 * Handles one event by kind: kind 0 shows the keyboard when the incoming FocusState is focused,
 * and any other kind plays a light haptic and forwards p1 as a Boolean to onClick.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.schedule.util.Haptics

class TwFocusLambda(
    val kind: Int,
    val primary: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val kb = primary as SoftwareKeyboardController?
                run {
                    // Losing focus, or a null controller, leaves the keyboard alone.
                    if ((p1 as FocusState).isFocused) kb?.show()
                }
            }
            else -> {
                val onClick = primary as Function1<Any, Any?>
                run {
                    Haptics.tapLight()
                    onClick.invoke(p1 as Boolean)
                }
            }
        }
        return Unit
    }
}
