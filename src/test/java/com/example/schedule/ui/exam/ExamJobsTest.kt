/*
 * Exports, exams and memos from MainActivity: the week screen's web-page and calendar exports, exams (add, countdown,
 * .ics export, delete) and memos (added from the memo page, stored encrypted with its deadline,
 * grouped, ticked, filtered, deleted), each opened through the app's own route channel.
 */
package com.example.schedule.ui.exam

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import com.example.schedule.AppJobTest
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.util.SecureStore
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExamJobsTest : AppJobTest() {
    private fun exams() = runBlocking { app.appDatabase.examDao().allOnce() }

    private fun memos() = runBlocking { app.appDatabase.memoDao().allOnce() }

    /**
     * Moves the frame clock and the looper's clock for [millis]: a dialog window lays out, and
     * runs its clicks, only on the looper's frames; until its opening settles, Compose is never idle.
     */
    private fun frames(millis: Long = 1_000) = repeat((millis / 50).toInt()) {
        rule.mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun until(done: () -> Boolean) = rule.waitUntil(30_000) { frames(200); done() }

    private fun shown(text: String, substring: Boolean = false) = until { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        shown(text)
        rule.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        frames()
    }

    /** Sets a field's text as the keyboard would. */
    private fun type(label: String, text: String) =
        rule.onAllNodesWithText(label).onFirst().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    @Test
    fun weekExportSharesTheTermAsAWebPage() {
        runBlocking {
            app.appDatabase.courseDao().insert(CourseEntity(name = "线性代数", dayOfWeek = 3, startSection = 3,
                endSection = 4, startWeek = 1, endWeek = 20, color = 0xFF3B6FD4))
        }
        passFirstRun()
        open("week")
        shown("线性代数")
        rule.onAllNodesWithContentDescription("导出课表", substring = true).onFirst().performClick()
        tap("交互式网页")
        tap("分享")
        // The page is written to the shared cache file and handed to the share sheet.
        val page = File(File(context.cacheDir, "html"), "schedule.html")
        until { page.exists() && page.readText().contains("线性代数") }
        rule.onAllNodesWithContentDescription("导出课表", substring = true).onFirst().performClick()
        tap("导入手机日历")
        tap("导入日历")
        until { File(context.cacheDir, "ics/schedule.ics").let { it.exists() && it.readText().contains("SUMMARY:线性代数") } }
    }

    @Test
    fun examIsAddedCountedDownExportedAndDeleted() {
        passFirstRun()
        open("exam")
        shown("暂无考试")
        // The floating button is the last clickable node.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        frames()
        shown("考试名称")
        type("考试名称", " 线性代数 ")
        type("地点", "B203")
        type("座位号", "17")
        tap("添加")
        until { exams().isNotEmpty() }
        val exam = exams().single()
        val at = LocalDate.now().plusWeeks(2).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(listOf("线性代数", at, "B203", "17", ""), listOf(exam.courseName, exam.examDate, exam.location, exam.seat, exam.remark))
        shown("还有 ", substring = true)

        // The export button is the clickable node in the top bar.
        val inTopBar = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < 60f }
        rule.onAllNodes(hasClickAction())[inTopBar].performClick()
        frames()
        tap("导入日历")
        val ics = File(context.cacheDir, "ics/schedule.ics")
        until { ics.exists() }
        assertTrue(ics.readText().contains("SUMMARY:线性代数 考试\r\n"))
        assertTrue(ics.readText().contains("LOCATION:B203\r\n"))

        // A tap on the card deletes the exam.
        tap("线性代数")
        until { exams().isEmpty() }
        shown("暂无考试")
    }

    @Test
    fun anExamWhoseStartPassesWhileTheScreenIsOpenMovesToTheFinishedOnes() {
        passFirstRun()
        open("exam")
        shown("暂无考试")
        val at = System.currentTimeMillis() + 3_000
        write { app.appDatabase.examDao().insert(ExamEntity(courseName = "高等数学", examDate = at)) }
        shown("还有 0 天")
        // Its start passes with the screen open; a minute on, it is among the finished ones.
        Thread.sleep(maxOf(0L, at - System.currentTimeMillis() + 100))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        shown("已结束 1 场")
        shown("暂无考试")
    }

    @Test
    fun homeworkIsAddedEncryptedGroupedTickedFilteredAndDeleted() {
        passFirstRun()
        open("memo")
        shown("全部")
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        shown("备忘录标题")
        until { rule.onAllNodesWithText("全部").fetchSemanticsNodes().isEmpty() }
        type("备忘录标题", "  交实验报告 ")
        tap("作业")
        tap("明天")
        tap("保存备忘")

        until { memos().isNotEmpty() }
        val memo = memos().single()
        assertTrue(memo.content.startsWith("enc1:"))
        assertEquals("交实验报告", SecureStore.decryptIfPrefixed(memo.content))
        val tomorrow = LocalDate.now().plusDays(1)
        assertEquals(tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() to true, memo.deadline to memo.isHomework)

        // Back on the list under its deadline's group (this week; later when today is Sunday).
        shown("截止 ${tomorrow.monthValue}/${tomorrow.dayOfMonth}")
        shown(if (LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) "之后" else "本周")
        rule.onAllNodes(isToggleable() and hasAnySibling(hasText("交实验报告"))).onFirst().performClick()
        until { memos().single().isDone }
        tap("未完成")
        until { rule.onAllNodesWithText("交实验报告").fetchSemanticsNodes().isEmpty() }
        tap("已完成")
        shown("交实验报告")
        rule.onAllNodes(hasClickAction() and !isToggleable() and hasAnySibling(hasText("交实验报告"))).onFirst().performClick()
        until { memos().isEmpty() }
    }
}
