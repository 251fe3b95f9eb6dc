/*
 * Closes a batch. Words marked 2 are saved as auto-mastered, and each active word goes either to
 * the targets or back into review before the engine moves on. After that, the batch dialog state
 * is cleared and a snapshot is saved. advanceOrFinish runs last so it sees the updated engine.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwEngine
import com.example.schedule.ui.anchor.TwPracticeViewModel

import com.example.schedule.data.tw.lowercaseKey
import kotlinx.coroutines.flow.update

suspend fun TwPracticeViewModel.completeBatchCoroutine(marks: Map<String, Int>, engine: TwEngine) {
    val masteredKeys = marks.filter { (_, m) -> m == 2 }.keys
    for (key in masteredKeys) {
        wordIndex[key]?.let { w -> repo.updateMark(w.word, mastered = true) }
    }
    // Reloads the marks property after the writes above. The marks parameter read below is left
    // unchanged.
    this.marks = repo.marksMap()

    // Words marked 1 or 2 are known; every other word goes back into review.
    for (w in engine.activeWords) {
        val key = w.lowercaseKey()
        when (marks[key]) {
            1, 2 -> engine.targetWords.add(key)
            else -> {
                engine.recordHit(w)
                engine.missedWords.add(key)
                engine.learnedWords.add(key)
            }
        }
    }

    // Moves the cursor past every active word and starts the next batch at the current end of
    // stepWords.
    engine.wordIndex = engine.activeWords.size
    engine.batchStart = engine.stepWords.size
    engine.subPhase = 0
    // Phase 1 goes on stepping, and any other phase ends the round.
    if (engine.phase == 1) {
        engine.nextStep()
    } else {
        engine.finishRound()
    }

    mutableState.update {
        it.copy(
            batchMode = false,
            batchMarks = emptyMap(),
        )
    }
    saveSnapshot()
    advanceOrFinish()
}
