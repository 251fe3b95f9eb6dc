/*
 * Answer checking of the spelling steps (Spell, Listen): letter by letter, a wrong letter is shown
 * and refused until backspace clears it. The dictation check is LearnJobsTest's path.
 */
package com.example.schedule.ui.anchor

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwRepository
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.vocab.VocabRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwPracticeRulesTest {
    @Test
    fun listenStepRefusesAWrongLetterUntilBackspace() {
        listenPractice { vm ->
            val word = vm.state.value.word!!.word
            val wrong = if (word[0] == 'z') 'q' else 'z'
            vm.onTypedChar(wrong)
            assertEquals("" to "$wrong", vm.typing!!.input to vm.typing!!.wrongChar)
            vm.onBackspace()
            assertEquals("", vm.typing!!.wrongChar)
            word.forEach(vm::onTypedChar)
            assertTrue(vm.typing!!.correct)
        }
    }

    @Test
    fun aSpaceBeforeTheAutoAdvanceMovesOnOnceAndKeepsTheNextWord() {
        listenPractice(autoNext = true) { vm ->
            // A correct word schedules the auto-advance; the space right after it moves on first.
            vm.state.value.word!!.word.forEach(vm::onTypedChar)
            vm.onSpace()
            val next = vm.state.value.word
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertSame(next, vm.state.value.word)
            assertTrue(vm.engine!!.missedWords.isEmpty())
        }
    }

    /**
     * A listening practice over a fresh database, once its first word shows; [autoNext] is stored
     * first. The view model is cleared before the database closes: its queries would otherwise
     * still run on it.
     */
    private fun listenPractice(autoNext: Boolean = false, test: (TwPracticeViewModel) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = DatabaseModule.provideAppDatabase(context)
        val settings = TwSettings(PreferenceDataStoreFactory.create { File(context.filesDir, "tw.preferences_pb") })
        if (autoNext) runBlocking { settings.put { this[TwSettings.Keys.autoNext] = true } }
        val store = TwBookStore(context)
        val viewModels = ViewModelStore()
        val vm = TwPracticeViewModel(
            TwRepository(db.twDao(), db, store, settings), store, settings, TwAudio(context, VocabRepository(context)),
            SavedStateHandle(mapOf("mode" to TwMode.Listen.ordinal)),
        ).also { viewModels.put("tw", it) }
        val until = System.currentTimeMillis() + 30_000
        while (vm.state.value.word == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        test(vm)
        viewModels.clear()
        // A save the cleared view model had started still runs on the database's serial
        // transaction executor: an empty transaction queued behind it waits for it to end.
        runBlocking { db.withTransaction { } }
        db.close()
    }
}
