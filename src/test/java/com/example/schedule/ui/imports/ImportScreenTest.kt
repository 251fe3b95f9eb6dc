package com.example.schedule.ui.imports

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CourseSyncService
import com.example.schedule.data.sync.JwClient
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.vpn.EasyConnectTunnel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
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
class ImportScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "import.preferences_pb") })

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

    private fun viewModel(): ImportViewModel {
        val tunnel = EasyConnectTunnel()
        val courses = CourseRepository(db.courseDao())
        return ImportViewModel(
            courses, settings, tunnel, CourseSyncService(tunnel, JwClient(tunnel), courses, settings),
            QzJwClient(), db.semesterDao(),
        ).also { viewModels.put("import", it) }
    }

    @Test
    fun oneTapSyncStoresEveryTermTheStartAndTheAccount() {
        StandInServer.startForTests()
        val vm = viewModel()
        val user = "2024${System.nanoTime() % 1_000_000}"
        rule.setContent { ImportScreen(rememberNavController(), vm) }
        rule.onNodeWithText("教务一键同步（推荐）").performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(user)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("pw123456")
        rule.onNodeWithText("登录并同步").performClick()
        waitFor { vm.jwSyncState.value.let { it is ImportViewModel.JwSyncUiState.Done || it is ImportViewModel.JwSyncUiState.Failed } }
        val done = vm.jwSyncState.value as? ImportViewModel.JwSyncUiState.Done ?: error(vm.jwSyncState.value.toString())
        rule.onNodeWithText("同步完成", substring = true).assertExists()
        runBlocking {
            val s = settings.preferencesFlow.first { it.jwStudentId == user }
            assertEquals(done.count, db.courseDao().allOnce().size)
            assertTrue(db.courseDao().allOnce().any { it.semesterId == s.currentSemesterId })
            assertTrue(db.semesterDao().allOnce().size >= 2)
            assertEquals(done.startMonday, s.semesterStart)
        }
    }

    @Test
    fun pastedTextAndSpreadsheetRowsArePreviewedWithClashesThenImported() {
        runBlocking {
            db.courseDao().insert(
                CourseEntity(name = "已有课", dayOfWeek = 1, startSection = 1, endSection = 2, startWeek = 1, endWeek = 16, color = 0xFF3B6FD4),
            )
        }
        val vm = viewModel()
        vm.parseText("高等数学 周一 1-2节 1-16周 张老师 A201\n英语 周二 3-4节 单周\n乱写一行")
        waitFor { vm.importState.value is ImportUiState.Preview }
        val text = vm.importState.value as ImportUiState.Preview
        assertEquals(listOf(true, false), text.items.map { it.conflict })
        assertEquals(listOf("乱写一行"), text.failedLines)
        vm.toggle(0)
        vm.confirmImport()
        waitFor { vm.importState.value is ImportUiState.Done }
        assertEquals(1, (vm.importState.value as ImportUiState.Done).imported)

        val file = File(context.cacheDir, "courses.xlsx")
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet()
            listOf(listOf("课程", "星期", "节次"), listOf("数据结构", "周三", "5-6节")).forEachIndexed { r, cells ->
                val row = sheet.createRow(r)
                cells.forEachIndexed { c, v -> row.createCell(c).setCellValue(v) }
            }
            file.outputStream().use(book::write)
        }
        runBlocking { vm.parseFile(context, Uri.fromFile(file)) }
        val sheet = vm.importState.value as ImportUiState.Preview
        assertEquals(listOf("数据结构" to 3), sheet.items.map { it.course.name to it.course.dayOfWeek })
    }
}
