package com.example.schedule.ui.score

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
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
@Config(application = android.app.Application::class)
class ScoreScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "score.preferences_pb") })

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return rule.waitForIdle()
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun loginSyncsScoresShowsTheGpaAndSortsThemAWrongPasswordIsRefused() {
        StandInServer.startForTests()
        val vm = ScoreViewModel(db.scoreDao(), QzJwClient(), settings).also { viewModels.put("score", it) }
        val user = "s${System.nanoTime()}"
        rule.setContent { ScoreScreen(vm) }
        rule.onNodeWithText("同步").performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(user)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("score-pw")
        rule.onNodeWithText("登录并同步").performClick()
        waitFor { vm.uiState.value.scores.isNotEmpty() && vm.uiState.value.syncState == SyncState.DONE }
        val state = vm.uiState.value
        assertEquals(null, state.errorMessage)
        rule.onNodeWithText("全部成绩绩点").assertExists()
        val gpa = ScoreStats.summarize(state.scores).gpa
        assertTrue(gpa != null && gpa > 0.0)

        rule.onNodeWithText("默认排序").performClick()
        waitFor { vm.uiState.value.sort == ScoreSort.SCORE_ASC }
        val ascending = vm.uiState.value.filteredScores().mapNotNull { it.numericScore }
        assertEquals(ascending.sorted(), ascending)

        val again = ScoreViewModel(db.scoreDao(), QzJwClient(), settings).also { viewModels.put("again", it) }
        val watching = CoroutineScope(Dispatchers.Default).launch { again.uiState.collect {} }
        again.startSync(user, "wrong")
        waitFor { again.uiState.value.syncState == SyncState.DONE && again.uiState.value.errorMessage != null }
        assertTrue(again.uiState.value.errorMessage!!.contains("密码"))
        watching.cancel()
    }
}
