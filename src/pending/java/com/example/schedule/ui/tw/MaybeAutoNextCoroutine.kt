/*
 * Waits 400 ms, then checks the answer with auto-advance.
 */
package com.example.schedule.ui.tw

import kotlinx.coroutines.delay

suspend fun TwPracticeViewModel.maybeAutoNextCoroutine() {
    delay(400)
    checkAnswer(autoAdvance = true)
}
