/*
 * Waits 450 ms after a quiz choice, then checks the answer with auto-advance.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel
import kotlinx.coroutines.delay

suspend fun TwPracticeViewModel.chooseQuizCoroutine() {
    delay(450)
    checkAnswer(true)
}
