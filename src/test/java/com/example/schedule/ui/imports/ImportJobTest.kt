/*
 * Importing a timetable, from the app's start: the import page's one-tap sync logs in to the teaching-system
 * stand-in and stores every term, the semester start and the account; pasted text is then
 * previewed with its clash marked and only the chosen course is imported; the school VPN's login
 * lists the tunnel's resources.
 */
package com.example.schedule.ui.imports

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.schedule.AppJobTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * 320dp wide: with a wider screen, a text field in a dialog never lets Compose idle under
 * Robolectric (robolectric/robolectric#8460).
 */
@Config(qualifiers = "w320dp-h891dp")
class ImportJobTest : AppJobTest() {
    @Test
    fun oneTapSyncStoresEveryTermTheStartAndTheAccountThenPastedTextIsImportedAndTheVpnSignsIn() {
        passFirstRun()
        open("import")
        click("教务一键同步（推荐）")
        val user = "2024${System.nanoTime() % 1_000_000}"
        waitForText("教务密码")
        rule.onNode(hasSetTextAction() and hasText("学号")).performTextInput(user)
        waitForText(user)
        // An empty password field keeps the login shut.
        rule.onNodeWithText("登录并同步").assertIsNotEnabled()
        rule.onNode(hasSetTextAction() and hasText("教务密码")).performTextInput("pw123456")
        waitFor { runCatching { rule.onNodeWithText("登录并同步").assertIsEnabled() }.isSuccess }
        click("登录并同步")
        waitForText("同步完成", substring = true)
        val dao = app.appDatabase.courseDao()
        val synced = runBlocking { dao.allOnce() }
        val s = runBlocking { app.settingsRepository.preferencesFlow.first { it.jwStudentId == user } }
        assertTrue(synced.any { it.semesterId == s.currentSemesterId })
        assertTrue(runBlocking { app.appDatabase.semesterDao().allOnce() }.size >= 2)
        // The message counts what was stored and names the calibrated start.
        rule.onNodeWithText("共 ${synced.size} 门课程，开学日期校准为 ${s.semesterStart}", substring = true).assertExists()
        click("完成")

        // The first line clashes with the synced Monday 1-2 course, the last one is not a course.
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(
            ClipData.newPlainText(null, "高等数学 周一 1-2节 1-16周 张老师 A201\n体育 周六 3-4节 单周\n乱写一行"),
        )
        open("import")
        click("剪贴板粘贴")
        click("解析")
        waitForText("周一 第1-2节 1-16周 A201")
        rule.onAllNodesWithText("冲突").assertCountEquals(1)
        click("高等数学")
        waitForText("2 门课程，已选 1 门，1 行未识别", substring = true)
        // The summary shows below the top bar's title.
        fun bounds(text: String) = rule.onAllNodesWithText(text, substring = true).onFirst().fetchSemanticsNode().boundsInRoot
        assertTrue(bounds("已选 1 门").top >= bounds("导入课表").bottom)
        click("导入")
        waitForText("新增 1 条")
        assertEquals(listOf("体育"), runBlocking { dao.allOnce() }.map { it.name } - synced.map { it.name }.toSet())

        // The school VPN: the gateway stand-in signs in and lists the tunnel's resources.
        click("好的")
        open("import")
        click("教务系统导入（学校 VPN）")
        waitForText("密码（校园网/VPN 密码）")
        rule.onNode(hasSetTextAction() and hasText("学号")).performTextReplacement(user)
        rule.onNode(hasSetTextAction() and hasText("密码（校园网/VPN 密码）")).performTextReplacement("vpn-pw")
        waitFor { runCatching { rule.onNodeWithText("登录").assertIsEnabled() }.isSuccess }
        click("登录")
        waitForText("VPN 登录成功 ✅")
        waitForText("• 教务管理系统 → jw.hnit.edu.cn:443", substring = true)
    }
}
