/*
 * Chooses what confirming the wheel does. In all-courses mode it calls `onShowAll`, and otherwise
 * it reports the picked week.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableState

/** 滚轮确认：「全部课表」模式下调用 [onShowAll]，否则回传所选周次（从 1 起）。 */
class WheelPickHandler(
    val onShowAll: () -> Unit,
    val onPick: (Int) -> Unit,
    val allMode: MutableState<Boolean>,
) : (IntArray) -> Unit {
    override fun invoke(picked: IntArray) {
        if (allMode.value) {
            onShowAll()
        } else {
            // The first column's index is zero-based, so index 0 is reported as week 1.
            onPick(picked[0] + 1)
        }
    }
}
