/*
 * Exercises the word-practice rules under Robolectric: parsing a word book from JSON, checking a
 * typed word, walking the typing through sentences, scheduling a reviewed card and counting a
 * streak. The first three tests use the parser, `TwTyping` and `TwSentenceFlow` on their own. The
 * last two build the app database and a `TwRepository` over it, then close the database when done.
 */
package com.example.schedule.data.tw

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwRulesTest {
    @Test
    fun wordBookJsonKeepsWellFormedEntriesOnly() {
        // Only the first entry should survive. Its word is trimmed, its blank translation and
        // blank sentence are dropped, and its relation group with no words is dropped. The entry
        // with an empty word and the bare number are rejected.
        val words = TwJson.parseWords(
            """[{"id":3,"word":" cat ","phonetic0":"kæt","trans":[{"pos":"n.","cn":"猫"},{"pos":"","cn":" "}],
                 "sentences":[{"c":"A cat.","cn":"一只猫。"},{"c":" "}],"relWords":{"root":"cat","rels":[{"pos":"n.","words":[]}]}},
                {"word":""},7]""",
        )
        val cat = words.single()
        assertEquals(Triple("cat", 3L, "kæt"), Triple(cat.word, cat.id, cat.phoneticUk))
        assertEquals("n. 猫", cat.joinTrans())
        assertEquals(listOf(TwPair("A cat.", "一只猫。")), cat.sentences)
        assertTrue(cat.relGroups.isEmpty())
    }

    @Test
    fun typingIsCheckedWholeWordWithOptionalCase() {
        val loose = TwTyping("Apple", TwStepType.Dictation, false, ignoreCase = true).apply { input = "apple" }
        val strict = TwTyping("Apple", TwStepType.Dictation, false, ignoreCase = false).apply { input = "apple" }
        // The input holds "apple" inside it but is not the whole word, so it must fail even with
        // case ignored.
        val partial = TwTyping("apple", TwStepType.Spell, true, ignoreCase = true).apply { input = "xappley" }
        loose.evaluate(); strict.evaluate()
        assertTrue(loose.correct)
        assertFalse(strict.correct)
        assertFalse(partial.isCorrect())
    }

    @Test
    fun aLetterTypedForTheSpaceBeforeASentencesSkippedEndStillEndsTheSentence() {
        val flow = TwSentenceFlow(listOf(TwSentenceText("I live in room 5.", ""), TwSentenceText("It is big.", "")), ignoreCase = true)
        // "room" waits for a space before the skipped "5."; the next sentence's first letter comes instead.
        val events = "I lxive in room".map(flow::typeChar)
        // Index 3 is the stray 'x', typed where 'i' of "live" was due.
        assertEquals(TwSentenceEvent.Wrong, events[3])
        assertEquals(TwSentenceEvent.SentenceDone, flow.typeChar('I'))
        // The 'x' marks "live" as missed, even though the rest of the word was then typed
        // correctly.
        assertEquals(listOf("live"), flow.getWrongWords())
        assertEquals(1 to 0, flow.sentenceIndex to flow.tokenIndex)
    }

    @Test
    fun reviewedCardIsScheduledByTheGradeItsMissesEarn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = DatabaseModule.provideAppDatabase(context)
        val repo = TwRepository(db.twDao(), db, TwBookStore(context), TwSettings(PreferenceDataStoreFactory.create { File(context.filesDir, "tw.preferences_pb") }))
        val cat = TwJson.parseWords("""[{"word":"cat"}]""").single()
        // Reviewed once (rated Good) five days ago; each session's misses grade the next review.
        val reviewed = TwProgressEntity("cat", 2.3065, TwFsrs.difficultyFor(3), 1, 0, System.currentTimeMillis() - 5 * 86_400_000L, 0L, 0, 1, 0L, 0L)
        // Each miss count runs on the same starting card, so the four due intervals can be
        // compared directly.
        val dueDaysAndLapses = listOf(7, 5, 2, 0).map { misses ->
            runBlocking {
                // Rewriting the original progress undoes the previous iteration's settle before
                // this one grades the card.
                db.twDao().upsertProgress(listOf(reviewed))
                val engine = TwEngine(TwTask(TwMode.Dictation, listOf(cat), emptyList()), listOf(cat), { null }, null)
                engine.targetWords += "cat"
                // With zero misses, `hitCounts` gets no entry for "cat".
                if (misses > 0) engine.hitCounts["cat"] = misses
                repo.settle(engine, TwBooks.defaultBook, advance = false)
                // The interval is whole days between `lastReview` and `due`, truncated by integer
                // division. For example, 7 misses yields 1 day with one lapse, and no misses
                // yields 32 days.
                db.twDao().progressOnce().single().let { (it.due - it.lastReview) / 86_400_000L to it.lapses }
            }
        }
        // Again (over 6 misses) forgets and counts a lapse; Hard, Good, Easy grow the stability.
        assertEquals(listOf(1L to 1, 12L to 0, 18L to 0, 32L to 0), dueDaysAndLapses)
        db.close()
    }

    @Test
    fun streakCountsBackFromTodayOrYesterday() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = DatabaseModule.provideAppDatabase(context)
        val repo = TwRepository(db.twDao(), db, TwBookStore(context), TwSettings(PreferenceDataStoreFactory.create { File(context.filesDir, "tw.preferences_pb") }))
        val today = TwTime.epochMillisToEpochDay(System.currentTimeMillis())
        fun day(d: Long, n: Int) = TwDayEntity(d, n, 0, 0, 0L, 1)
        // Today has no entry, so counting starts yesterday and runs through today-1, -2 and -3.
        // The gap at today-4 stops the count at 3.
        assertEquals(3, repo.countStreak(listOf(day(today - 1, 2), day(today - 2, 1), day(today - 3, 4), day(today - 5, 1))))
        // Today counts, but yesterday is missing, so the streak is 1.
        assertEquals(1, repo.countStreak(listOf(day(today, 1), day(today - 2, 1))))
        // An entry for today whose second field is 0 does not start a streak.
        assertEquals(0, repo.countStreak(listOf(day(today, 0))))
        db.close()
    }
}
