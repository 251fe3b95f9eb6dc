/*
 * Finds the newest log entry past the cursor that contains the marker string, and briefly
 * highlights it.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun scrollLogHighlight(
    liarState: LiarState,
    cursorTime: MutableState<Long>,
    cursorText: MutableState<String>,
    highlighted: MutableState<Boolean>
) {
    // 找日志中比 cursor 更新的枪击条目
    val newShotEntry = liarState.log.lastOrNull { entry ->
        entry.ts > cursorTime.value && entry.text.contains("\uD83D\uDD2B")
    }
    // The cursor moves before the 450 ms pause, so this entry is not picked again on the next
    // call.
    if (newShotEntry != null) {
        cursorTime.value = newShotEntry.ts
        cursorText.value = newShotEntry.text
        highlighted.value = true

        delay(450)

        highlighted.value = false
    }
}
