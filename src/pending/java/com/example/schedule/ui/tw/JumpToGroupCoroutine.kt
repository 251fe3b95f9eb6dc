/*
 * Restarts practice at a chosen group once any pending finish completes.
 */
package com.example.schedule.ui.tw

suspend fun TwPracticeViewModel.jumpToGroupCoroutine(groupNum: Int) {
    finishJob?.join()
    repo.dao.clearSession()
    // Groups are 1-based, so group 3 with groupSize 20 stores index 40.
    repo.saveLastIndex(book, (groupNum - 1) * prefs.groupSize)
    startSession(_state.value.mode.ordinal, showSummary = false)
}
