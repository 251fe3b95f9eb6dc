/*
 * Settles the round in the repository, counting it as a repeat only in Smart, Identify, Dictation
 * and Listen modes. A failure becomes a message instead of propagating, and audio stops either
 * way.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwEngine
import com.example.schedule.data.tw.TwMode
import kotlin.coroutines.cancellation.CancellationException

suspend fun TwPracticeViewModel.finishCoroutine(engine: TwEngine) {
    try {
        val mode = engine.mode
        val countsRepeat = mode == TwMode.Smart || mode == TwMode.Identify || mode == TwMode.Dictation || mode == TwMode.Listen
        repo.settle(
            engine = engine,
            book = book,
            countRepeat = countsRepeat,
        )
    } catch (e: CancellationException) {
        audio.stop()
        throw e
    } catch (e: Throwable) {
        messages.tryEmit("结算失败：${e.message ?: "未知错误"}")
    }
    audio.stop()
}
