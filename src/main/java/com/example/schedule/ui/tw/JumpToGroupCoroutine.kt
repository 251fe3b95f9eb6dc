/*
 * Restarts practice at a chosen group once any pending finish completes.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel

suspend fun TwPracticeViewModel.jumpToGroupCoroutine(groupNum: Int) {
    finishJob?.join()
    repo.clearSession()
    // Groups are 1-based, so group 3 with 20 new words a day stores index 40.
    repo.saveLastIndex(book, (groupNum - 1) * prefs.dailyNew)
    startSession(mutableState.value.mode.ordinal, restore = false)
}
