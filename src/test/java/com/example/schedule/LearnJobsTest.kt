/*
 * The learning jobs run from MainActivity: word study (a dictation round scheduled by FSRS), the
 * classic word cards (word list and audio pack from the stand-in) and the handwriting preview.
 */
package com.example.schedule

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LearnJobsTest : AppJobTest() {
    @Test
    fun wordStudyDictationSchedulesEachWordByItsMisses() {
        val words = runBlocking { TwBookStore(context).run { ensureLoaded(TwBooks.defaultBook); getWords() } }
        acceptDisclaimer()
        open("twPractice?mode=${TwMode.Dictation.ordinal}")
        val field = rule.onNode(hasSetTextAction())
        // The hidden word is told by its phonetic; an empty answer box shows the caret alone.
        fun shown() = words.firstOrNull { w ->
            rule.onAllNodesWithText("/ ${w.phoneticUs} /").fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodesWithText("▏").fetchSemanticsNodes().isNotEmpty()
        }
        val typed = mutableListOf<String>()
        // Every word of the book once, then the missed one again in the clearing pass.
        repeat(words.size + 1) { round ->
            waitFor { shown() != null }
            val word = shown()!!.word
            if (round == 0) {
                // A wrong answer is refused and counted; backspace clears it for the right one.
                field.performTextInput("zz ")
                waitForText("zz▏")
                field.performTextReplacement(" ")
                waitForText("▏")
            }
            typed += word
            field.performTextInput("$word  ")
            // One frame: the next word is on screen.
            waitFor { true }
        }
        waitForText("本组完成")
        val dao = app.appDatabase.twDao()
        waitFor { runBlocking { dao.progressOnce() }.size == words.size }
        val now = System.currentTimeMillis()
        val days = runBlocking { dao.progressOnce() }
            .associate { it.word to ((it.due - now + 43_200_000L) / 86_400_000L) }
        // One miss rates the word Good (first stability w[2] = 2.3 days), no miss Easy (w[3] = 8.3).
        assertEquals(typed.drop(1).take(words.size - 1).associateWith { 8L } + (typed[0] to 2L), days)
        assertEquals(typed[0], typed.last())
    }

    @Test
    fun wordCardsDownloadAListMarkACardAndFetchTheAudioPack() {
        acceptDisclaimer()
        open("vocabClassic")
        // The page is a lazy list (its rows: 7 the word list's card, 8 the audio pack): a row is
        // composed once scrolled to, and pressed wherever it stands in the window. Rows above it
        // still change height after a scroll (the heat map loads, the next word's card), pushing
        // it out of the window again: scroll until its text shows.
        fun show(text: String, row: Int) = waitFor {
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(row)
            rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        fun press(text: String, row: Int) {
            show(text, row)
            rule.onAllNodesWithText(text, substring = true).onLast().performSemanticsAction(SemanticsActions.OnClick)
        }
        press("下载词库", 7)
        waitForNoText("下载词库 ⬇")
        // The card's button comes after the known-count tile of the same label: wait for the card.
        show("已标记", 7)
        press("✓ 认识", 7)
        val dao = app.appDatabase.vocabDao()
        waitFor { runBlocking { dao.historyOnce() }.isNotEmpty() }
        assertEquals(listOf(1), runBlocking { dao.historyOnce() }.map { it.status })
        press("下载离线语音包", 8)
        show("已就绪", 8)
    }

    @Test
    fun handwritingPreviewIsRenderedFromTheScreensText() {
        acceptDisclaimer()
        open("ink")
        // The buttons stand below the window: they are pressed where they are.
        waitForText("生成笔记")
        rule.onNode(hasText("生成笔记") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("摘要信息")
        rule.onNode(hasText("预览") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("已生成预览")
    }
}
