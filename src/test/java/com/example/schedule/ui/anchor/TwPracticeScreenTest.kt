package com.example.schedule.ui.anchor

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwRepository
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.vocab.VocabRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwPracticeScreenTest {
    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()
    @get:Rule
    val rule = createComposeRule()

    /** Waits with the main looper running, where the view model's coroutines resume. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun dictationRoundSchedulesEachWordByItsMisses() {
        StandInServer.startForTests()
        val db = DatabaseModule.provideAppDatabase(context)
        val settings = TwSettings(PreferenceDataStoreFactory.create { File(context.filesDir, "tw.preferences_pb") })
        runBlocking { settings.put { this[intPreferencesKey("tw_daily_new")] = 5 } }
        val store = TwBookStore(context)
        val repo = TwRepository(db.twDao(), db, store, settings)
        val vm = TwPracticeViewModel(
            repo, store, settings, TwAudio(context, VocabRepository(context)),
            SavedStateHandle(mapOf("mode" to TwMode.Dictation.ordinal)),
        ).also { viewModels.put("tw", it) }
        rule.setContent { TwPracticeScreen(rememberNavController(), vm) }
        val typed = mutableListOf<String>()
        val field = rule.onNode(hasSetTextAction())
        // Every word once, then the missed one again in the clearing pass, until the round ends.
        repeat(6) {
            waitFor { vm.state.value.finished || vm.typing?.input == "" && vm.state.value.word != null }
            if (vm.state.value.finished) return@repeat
            val word = vm.state.value.word!!.word
            if (typed.isEmpty()) {
                // A wrong answer is refused and counted; backspace clears it for the right one.
                field.performTextInput("zz ")
                assertEquals("zz", vm.typing!!.input)
                vm.onBackspace()
            }
            typed += word
            field.performTextInput("$word  ")
        }
        waitFor { runBlocking { repo.progressOnce().size } == 5 }
        val now = System.currentTimeMillis()
        val days = runBlocking { repo.progressOnce() }.associate { it.word to ((it.due - now + 43_200_000L) / 86_400_000L) }
        // One miss rates the word Good (first stability w[2] = 2.3 days), no miss Easy (w[3] = 8.3).
        assertEquals(mapOf(typed[0] to 2L) + typed.drop(1).take(4).associateWith { 8L }, days)
        assertEquals(typed[0], typed[5])
        assertEquals(1, vm.state.value.summary!!.wrongCount)
        viewModels.clear()
        db.close()
    }
}
