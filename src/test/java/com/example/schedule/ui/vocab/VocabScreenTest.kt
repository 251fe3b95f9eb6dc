package com.example.schedule.ui.vocab

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.vocab.AudioPackState
import com.example.schedule.data.vocab.VocabExtras
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.data.vocab.VocabRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h2400dp")
class VocabScreenTest {
    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()
    @get:Rule
    val rule = createComposeRule()

    /** Waits with the main looper running, where the view model's coroutines resume. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitForText(text: String) =
        waitFor { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun downloadedListIsMarkedCardByCardAndItsAudioPackArrives() {
        StandInServer.startForTests()
        val db = DatabaseModule.provideAppDatabase(app)
        val vm = VocabViewModel(
            app, SavedStateHandle(), VocabRepository(app), db.vocabDao(),
            SettingsRepository(PreferenceDataStoreFactory.create { File(app.filesDir, "vocab.preferences_pb") }), VocabExtras(app),
        ).also { viewModels.put("vocab", it) }
        rule.setContent { VocabScreen(rememberNavController(), vm) }
        waitForText("下载词库")
        rule.onNodeWithText("下载词库", substring = true).performScrollTo().performClick()
        waitFor { vm.uiState.value.current != null }
        // The card's button comes after the known-count tile of the same label.
        rule.onAllNodesWithText("✓ 认识").onLast().performScrollTo().performClick()
        // The mark is stored before its history row: wait for both.
        waitFor { vm.uiState.value.knownTotal == 1 && runBlocking { db.vocabDao().historyOnce() }.isNotEmpty() }
        // The marked card is the one on screen at the press: the list picks a random card once it
        // has loaded, so any of its words may be the one.
        val history = runBlocking { db.vocabDao().historyOnce() }
        assertEquals(listOf(1), history.map { it.status })
        assertTrue((vm.uiState.value.load as VocabLoadState.Ready).words.any { it.word == history.single().word })
        rule.onNodeWithText("下载离线语音包", substring = true).performScrollTo().performClick()
        waitFor { vm.audioPackState.value == AudioPackState.Ready }
        viewModels.clear()
        db.close()
    }
}
