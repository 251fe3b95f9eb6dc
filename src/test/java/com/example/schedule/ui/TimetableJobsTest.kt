/*
 * The timetable's jobs as a user runs them from MainActivity: today,
 * week, course detail, course edit, statistics and the school calendar, on courses the test puts
 * into the app's own database.
 */
package com.example.schedule.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.example.schedule.AppJobTest
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.di.settingsDataStore
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.ui.home.style.HomeStyle
import com.example.schedule.util.ClassTime
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TimetableJobsTest : AppJobTest() {
    private val db get() = app.appDatabase
    private val today = LocalDate.now()

    /** Week 1 is this week, so the week shown and the today page agree whatever the date. */
    private fun startTermThisWeek() = write { app.settingsRepository.setSemesterStart(today.with(DayOfWeek.MONDAY)) }

    private fun insert(name: String, day: Int, start: Int = 3, end: Int = 4, endWeek: Int = 20): Long {
        var id = 0L
        write {
            id = db.courseDao().insert(CourseEntity(name = name, dayOfWeek = day, startSection = start, endSection = end,
                startWeek = 1, endWeek = endWeek, color = 0xFF3B6FD4, location = "A101"))
        }
        return id
    }

    /** A tap by the node's click action, as the home cards' drag handling holds touch taps under the paused clock. */
    private fun tap(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** A dialog's window lays out on the looper's clock: frames move on with it. */
    private fun settleDialog() = repeat(20) {
        rule.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
    }

    private fun nextWeek() = rule.onAllNodesWithContentDescription("下一周").onFirst().performClick()

    private fun courses() = runBlocking { db.courseDao().allOnce() }

    @Test
    fun todayKeepsACountdownAndShowsTheCourseWithItsStatus() {
        val id = insert("高等数学", today.dayOfWeek.value)
        passFirstRun()
        startTermThisWeek()
        // Once the start's one-time migrations have reset the home style: the classic card list,
        // the countdown on, its card first.
        waitFor { runBlocking { context.settingsDataStore.data.first() }[SettingsRepository.Keys.homeStyleMigratedV6216] == true }
        write {
            app.settingsRepository.setHomeStyle(0)
            app.settingsRepository.setCountdownEnabled(true)
            app.settingsRepository.setHomeCardOrder(listOf("countdown", "loader", "header", "clock", "weather", "progress", "quote", "funny"))
        }
        open("home")
        tap("🎯 倒数日")
        settleDialog()
        waitForText("添加倒数日")
        rule.onAllNodesWithText("事件标题").onFirst().performTextInput("期末考试")
        settleDialog()
        click("保存")
        settleDialog()
        waitForText("🎯 期末考试")
        waitForText("还有 7 天")
        tap("🎯 期末考试")
        settleDialog()
        waitForText("编辑倒数日")
        rule.onAllNodesWithText("事件标题").onFirst().performTextReplacement("期末复习")
        settleDialog()
        click("保存")
        settleDialog()
        waitForText("🎯 期末复习")
        assertEquals("期末复习", runBlocking { db.countdownDao().activeCountdown().first() }?.title)
        // 今日杂志 shows the countdown card and the semester line.
        write { app.settingsRepository.setHomeStyle(HomeStyle.TODAY_MAG.ordinal) }
        waitForText("点击编辑 · 左滑删除", substring = true); waitForText("· 第 1 周", substring = true)
        write { app.settingsRepository.setHomeStyle(0) }
        tap("删除")
        waitForText("🎯 倒数日")
        // Today's course follows the cards, with its status by the clock.
        rule.onNode(hasScrollToKeyAction()).performScrollToKey(id)
        val now = LocalTime.now()
        val start = ClassTime.getSectionStart(3)
        waitForText(when {
            now >= ClassTime.getSectionEnd(4) -> "已结束"
            now >= start -> "进行中"
            now >= start.minusMinutes(30) -> "即将开始"
            else -> "未开始"
        })
    }

    @Test
    fun todaysTermCardCountsTheWholeTermWhenTheOnlyCourseFallsOnItsFirstDay() {
        // The course's first and last day are both the term's first day: no span of its own.
        insert("高等数学", 1, endWeek = 1)
        passFirstRun()
        startTermThisWeek()
        waitFor { runBlocking { context.settingsDataStore.data.first() }[SettingsRepository.Keys.homeStyleMigratedV6216] == true }
        write { app.settingsRepository.setHomeStyle(HomeStyle.TODAY_MAG.ordinal) }
        open("home")
        waitForText("/ 140 天", substring = true)
    }

    @Test
    fun weekShowsTheCourseMovesBetweenWeeksAndItsMenuCopiesAndDeletes() {
        insert("高等数学", 2, 1, 2, endWeek = 19)
        passFirstRun()
        startTermThisWeek()
        open("week")
        waitForText("第 1 周")
        waitForText("高等数学")
        rule.onAllNodesWithText("高等数学").onFirst().performTouchInput { longClick() }
        click("复制到下周")
        waitFor { courses().size == 2 }
        assertEquals(listOf(1 to 19, 2 to 20), courses().map { it.startWeek to it.endWeek })
        // Week 1 holds the course, week 2 the course and its copy.
        nextWeek()
        waitForText("第 2 周")
        waitFor { rule.onAllNodesWithText("高等数学").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("高等数学").onFirst().performTouchInput { longClick() }
        click("删除")
        waitFor { courses().size == 1 }
        // The time axis shows one day; Tuesday holds the course.
        click("时间轴")
        click("周二")
        waitForText("高等数学")
    }

    @Test
    fun courseDetailSavesANoteAndDeletesTheCourse() {
        val id = insert("线性代数", 3)
        passFirstRun()
        open("course/$id")
        waitForText("线性代数")
        rule.onAllNodesWithText("新建备忘").onFirst().performTextInput("交作业")
        click("添加")
        waitFor { runBlocking { db.memoDao().byCourse(id).first() }.isNotEmpty() }
        // The button lies below the window: clicked by its semantics action.
        rule.onAllNodesWithText("删除课程").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("确定删除", substring = true)
        rule.onAllNodesWithText("删除").onLast().performClick()
        waitFor { courses().isEmpty() }
    }

    @Test
    fun courseEditAddsAnOddWeekCourseThatTheWeekShowsInOddWeeksOnly() {
        passFirstRun()
        startTermThisWeek()
        open("courseEdit?courseId=&day=3&section=5")
        waitForText("课程名称")
        rule.onAllNodesWithText("课程名称").onFirst().performTextInput("大学物理")
        click("单周")
        // The top bar's save button (the form's own one lies below the window).
        rule.onAllNodesWithText("保存").onLast().performClick()
        waitFor { courses().isNotEmpty() }
        val c = courses().single()
        assertEquals(listOf("大学物理", 3, 5, 6, 1), listOf(c.name, c.dayOfWeek, c.startSection, c.endSection, c.weekType))
        open("week")
        waitForText("第 1 周")
        waitForText("大学物理")
        nextWeek()
        waitForText("第 2 周")
        waitForNoText("大学物理")
    }

    @Test
    fun statsShowTheTermsSubjectsAndNoPreviousTerm() {
        insert("高等数学", 1)
        passFirstRun()
        open("stats")
        waitForText("高等数学")
        click("上学期")
        waitForText("暂无上学期的课表数据", substring = true)
    }

    @Test
    fun calendarShowsTodaysTeachingWeek() {
        passFirstRun()
        open("calendar")
        val week = listOf(SchoolCalendarData.firstSemester, SchoolCalendarData.secondSemester)
            .firstNotNullOfOrNull { SchoolCalendarData.findWeekOfDate(it, today) }?.first
        waitForText(if (week != null) "第 $week 周" else "今日")
    }
}
