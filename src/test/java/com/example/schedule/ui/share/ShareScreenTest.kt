package com.example.schedule.ui.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.ui.theme.ScheduleTheme
import com.google.zxing.client.android.Intents
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.StandInServer
import stubs.own.CloudSync

/**
 * Job 13 from the study-buddy page with its real view models against the cloud stand-in: my code
 * is uploaded, a friend is added by scanning their QR code (the scanner's result handed in as the
 * zxing activity would) and by nickname through the cloud, their week and the common free blocks
 * show, and a friend is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val cloud = StandInServer.startForTests().part<CloudSync>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "share.preferences_pb") })
    private val courses = CourseRepository(db.courseDao())
    private val model by lazy { ShareViewModel(db.sharedScheduleDao(), courses, settings, CloudSyncManager(context, settings)).also { viewModels.put("share", it) } }

    /** The view models are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun course(name: String, day: Int, start: Int, sem: String = "2026-1") = CourseEntity(
        name = name, dayOfWeek = day, startSection = start, endSection = start + 1, startWeek = 1, endWeek = 16,
        color = 0xFF3B6FD4, location = "A101", semesterId = sem,
    )

    /** A friend's share code, encoded the way the friend's own app does. */
    private fun friendCode(name: String, vararg list: CourseEntity) = model.encodePayload(
        ShareUiState(emptyList(), name, "2026-1", "2026 春", list.toList(), LocalDate.now(), 20, 1),
    )

    private fun showPage() {
        runBlocking {
            settings.setCurrentSemester("2026-1", "2026 春")
            settings.setSemesterStart(LocalDate.now())
            settings.setShareDisplayName("小明")
            db.courseDao().insert(course("高等数学", 1, 1))
        }
        compose.setContent {
            ScheduleTheme {
                val nav = rememberNavController()
                NavHost(nav, "discover") {
                    composable("discover") { ShareScreen(nav, model) }
                    composable("friend/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
                        val id = entry.arguments!!.getLong("id")
                        val vm = remember { FriendDetailViewModel(SavedStateHandle(mapOf("id" to id)), db.sharedScheduleDao(), courses, settings).also { viewModels.put("friend$id", it) } }
                        FriendDetailScreen(nav, vm)
                    }
                }
            }
        }
    }

    @Test
    fun scannedFriendShowsTheirWeekAndCommonFreeBlocks() {
        showPage()
        val code = friendCode("小红", course("线性代数", 1, 3), course("大学物理", 2, 1))
        compose.onNodeWithTextContaining("添加好友课表").performClick()
        compose.onNodeWithTextContaining("扫一扫").performClick()
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", started.intent.component!!.className)
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        waitFor { shown("小红") }

        compose.onNodeWithTextContaining("小红").performClick()
        waitFor { shown("线性代数") }
        compose.onNodeWithTextContaining("共同空闲").performClick()
        // Monday blocks 1 and 2 and Tuesday block 1 are taken: 35 - 3 blocks are free for both.
        waitFor { shown("本周共同空闲 32 个大节") }
    }

    @Test
    fun myCodeIsUploadedAndAFriendIsFoundByNicknameThenDeleted() {
        showPage()
        waitFor { cloud.shares.values.any { it.displayName == "小明" } }
        val mine = cloud.shares.values.first { it.displayName == "小明" }
        assertEquals("2026 春", mine.semesterName)
        cloud.shares["小蓝"] = CloudSync.Share("小蓝", "小蓝", "2026-1", "2026 春", friendCode("小蓝", course("英语", 3, 5)))

        compose.onNodeWithTextContaining("添加好友课表").performClick()
        compose.onNodeWithTextContaining("对方打开过约自习即可").performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("小蓝")
        compose.onAllNodes(hasText("查找")).onFirst().performClick()
        // The typed name shows at once; the friend's row with its delete button comes with the list.
        val deleteButton = androidx.compose.ui.test.hasContentDescription("删除")
        waitFor {
            runBlocking { db.sharedScheduleDao().allOnce() }.any { it.name == "小蓝" } &&
                compose.onAllNodes(deleteButton).fetchSemanticsNodes().isNotEmpty()
        }

        compose.onAllNodes(deleteButton).onFirst().performClick()
        // The confirm button is the dialog's: a click on the page beneath it cannot be injected.
        val confirm = hasText("删除") and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.isDialog())
        waitFor { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(confirm).onFirst().performClick()
        waitFor { runBlocking { db.sharedScheduleDao().allOnce() }.isEmpty() }
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onNodeWithTextContaining(text: String) =
        onAllNodes(hasText(text, substring = true)).onFirst()
}
