package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.campus.CampusCircleApiImpl
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.ui.settings.FeedbackDialog
import com.example.schedule.ui.settings.FeedbackSubmitAction
import com.example.schedule.ui.theme.ScheduleTheme
import com.example.schedule.util.AdminGate
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.StandInServer
import stubs.own.CampusCircle

/**
 * Jobs 17 to 19 from their screens with the real view model against the campus stand-in: the
 * circle behind its gate, the profile, moderation, feedback. The circle and moderation are tried from behind the gate, which stays shut.
 * No size qualifier: with one, a text field in a dialog never lets Compose idle under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampusScreensTest {
    @get:Rule val compose = createComposeRule()
    private val circle = StandInServer.startForTests().part<CampusCircle>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** This test's own settings store: the app-wide one would carry the account into other tests. */
    private val store = PreferenceDataStoreFactory.create { File(context.filesDir, "campus.preferences_pb") }
    private val settings = SettingsRepository(store)
    private val repository = CampusCircleRepository(CampusCircleApiImpl(CloudSyncManager(context, settings)))

    /** Runs the main looper while waiting, so the view model's callbacks on the main thread get their turn. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }

    @Test
    fun circleStaysBehindTheGate() {
        AdminGate.unlocked.value = false
        val model = CampusViewModel(repository, settings)
        compose.setContent {
            ScheduleTheme {
                val nav = rememberNavController()
                NavHost(nav, "campus") { composable("campus") { CampusScreen(nav, model) } }
            }
        }
        compose.onNodeWithText("圈子内测中").assertExists()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("123456")
        compose.onNodeWithText("进入").performClick()
        compose.onNodeWithText("密码错误，请重试").assertExists()
    }

    @Test
    fun favouritesListWhatTheStudentFavourited() {
        val post = runBlocking { repository.publish("丙", "🙂", "出一本高数教材", CampusTopic.TRADE, null, null)!! }
        val model = CampusViewModel(repository, settings)
        // The view model names the user once settings arrive; the favourite is made under that name.
        waitFor { model.identity.value.avatar.isNotEmpty() }
        runBlocking { repository.toggleFavorite(post.id) }
        compose.setContent { ScheduleTheme { CampusFavoritesScreen(rememberNavController(), model) } }
        waitFor { compose.onAllNodes(hasText("出一本高数教材")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun moderationStaysBehindTheGate() {
        AdminGate.unlocked.value = false
        compose.setContent { ScheduleTheme { CampusAuditScreen(rememberNavController(), CampusViewModel(repository, settings)) } }
        compose.onNodeWithText("进入").performClick()
        compose.onNodeWithText("密码错误，请重试").assertExists()
        compose.onNodeWithText("举报处理").assertDoesNotExist()
    }

    @Test
    fun feedbackReachesTheServerWithItsCategory() {
        val model = CampusViewModel(repository, settings)
        val submitting = mutableStateOf(false)
        val result = mutableStateOf<String?>(null)
        val appSettings = mutableStateOf(runBlocking { settings.preferencesFlow.first() })
        compose.setContent {
            ScheduleTheme {
                FeedbackDialog("2021001", "小明", submitting.value, {}, FeedbackSubmitAction(model, submitting, appSettings, context, result))
            }
        }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("课表导入后周次错位")
        compose.onNodeWithText("提交").performScrollTo().performClick()
        waitFor { result.value != null }
        val row = circle.feedback.first { it["content"] == "课表导入后周次错位" }
        assertEquals("bug", row["category"])
        assertEquals(false, submitting.value)
    }

    @Test
    fun profileTakesTheNicknameFromTheTeachingSystem() {
        val id = stringPreferencesKey("jw_student_id")
        val password = stringPreferencesKey("jw_password")
        // Plain text is read back unchanged.
        runBlocking { store.edit { it[id] = "qz${System.nanoTime()}"; it[password] = "pw" } }
        val profile = CampusProfileViewModel(settings, repository, QzJwClient())
        compose.setContent { ScheduleTheme { CampusProfileScreen(rememberNavController(), profile, CampusViewModel(repository, settings)) } }
        compose.onNode(hasText("同步教务姓名", substring = true)).performScrollTo().performClick()
        waitFor { profile.statusFlow.value.contains("已同步教务姓名") }
        assertTrue(runBlocking { settings.preferencesFlow.first().userNickname }.startsWith("学生"))
    }
}
