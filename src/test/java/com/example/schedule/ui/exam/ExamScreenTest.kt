package com.example.schedule.ui.exam

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.repo.ExamRepository
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExamScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /** The view model is cleared before the database closes: its queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun exams() = runBlocking { db.examDao().allOnce() }

    @Test
    fun addExportAndDeleteAnExam() {
        val vm = ExamViewModel(ExamRepository(db.examDao())).also { viewModels.put("exam", it) }
        rule.setContent { ExamScreen(rememberNavController(), vm) }
        rule.onNodeWithText("暂无考试").assertExists()
        // The floating button is the last clickable node.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.onNodeWithText("考试名称").performTextInput(" 线性代数 ")
        rule.onNodeWithText("地点").performTextInput("B203")
        rule.onNodeWithText("座位号").performTextInput("17")
        // The dialog is taller than the test window, so the button's click action is run directly.
        rule.onNodeWithText("添加").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { exams().isNotEmpty() }
        val exam = exams().single()
        val at = LocalDate.now().plusWeeks(2).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(listOf("线性代数", at, "B203", "17", ""), listOf(exam.courseName, exam.examDate, exam.location, exam.seat, exam.remark))
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("线性代数")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("还有 ", substring = true).assertExists()

        // The export button is the clickable node in the top bar.
        val inTopBar = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < 60f }
        rule.onAllNodes(hasClickAction())[inTopBar].performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("导入日历")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("导入日历").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { File(context.cacheDir, "ics/schedule.ics").exists() }
        val ics = File(context.cacheDir, "ics/schedule.ics").readText()
        assertTrue(ics.contains("SUMMARY:线性代数 考试\r\n"))
        assertTrue(ics.contains("LOCATION:B203\r\n"))

        rule.onNodeWithText("线性代数").performClick()
        rule.waitUntil(30_000) { exams().isEmpty() }
    }
}
