/*
 * One-argument callback whose action depends on kind. Kind 0 stores an IntSize's height in a
 * MutableIntState target; any other kind clears focus on a FocusManager target. A mismatched
 * argument or target throws ClassCastException.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.IntSize

internal class SizeOrFocusAction(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> (target as MutableIntState).intValue = (arg as IntSize).height
            else -> {
                arg as KeyboardActionScope
                (target as FocusManager).clearFocus()
            }
        }
    }
}
