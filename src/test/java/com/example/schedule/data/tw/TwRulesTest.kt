package com.example.schedule.data.tw

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import java.io.File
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
        val partial = TwTyping("apple", TwStepType.Spell, true, ignoreCase = true).apply { input = "xappley" }
        loose.evaluate(); strict.evaluate()
        assertTrue(loose.correct)
        assertFalse(strict.correct)
        assertFalse(partial.isCorrect())
    }

    @Test
    fun streakCountsBackFromTodayOrYesterday() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = DatabaseModule.provideAppDatabase(context)
        val repo = TwRepository(db.twDao(), db, TwBookStore(context), TwSettings(PreferenceDataStoreFactory.create { File(context.filesDir, "tw.preferences_pb") }))
        val today = TwTime.epochMillisToEpochDay(System.currentTimeMillis())
        fun day(d: Long, n: Int) = TwDayEntity(d, n, 0, 0, 0L, 1)
        assertEquals(3, repo.countStreak(listOf(day(today - 1, 2), day(today - 2, 1), day(today - 3, 4), day(today - 5, 1))))
        assertEquals(1, repo.countStreak(listOf(day(today, 1), day(today - 2, 1))))
        assertEquals(0, repo.countStreak(listOf(day(today, 0))))
        db.close()
    }
}
