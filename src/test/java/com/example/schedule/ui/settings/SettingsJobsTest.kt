/*
 * Settings and the update check from MainActivity: a course card style picked in Settings is stored, a widget
 * skin picked there is the one the today widget takes, and a bar tab switched on in Settings shows
 * in the bottom bar; the app's own update check at start offers the stand-in's newer release
 * (change log, download, install hand-off), and a block from the stand-in replaces the whole UI
 * with the kill switch.
 * Then the prompt's rules: a skipped version is not offered again, a newer one is, and a forced one
 * is offered even after "later", without later or skip.
 */
package com.example.schedule.ui.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.FileProvider
import com.example.schedule.AppJobTest
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.widget.createSkinPalette
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.Updates

class SettingsJobsTest : AppJobTest() {
    private val updates = server.part<Updates>()

    @After fun resetUpdates() {
        updates.releases.removeAll { it.versionCode != 365 }
        updates.block = null
    }

    private fun settings(): AppSettings = runBlocking { app.settingsRepository.preferencesFlow.first() }

    private fun tap(text: String) {
        waitForText(text)
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /** A restart with the first-run dialogs done, so that only the update check speaks. */
    private fun restart() {
        write { app.settingsRepository.setNavTabInitialized(); app.settingsRepository.setSyncOnboardingDone() }
        rule.activityRule.scenario.recreate()
    }

    @Test
    fun aTabSwitchedOnInSettingsShowsInTheBar() {
        passFirstRun()
        // 由今日页打开设置（如首页的 ⚙️）
        click("今日")
        open("settings")
        // 课表风格：点一行经典材质即存下其课程卡皮肤 id，行的副标题随之更新
        click("课表与提醒")
        tap("课表风格")
        tap("水墨")
        waitFor { settings().courseCardSkin == CourseCardSkin.INK.id }
        click("关闭")
        waitForText("当前：经典材质 · 水墨")
        // 小组件皮肤：三色棱镜（7 号）经 SettingsViewModelAction 存下，小组件按存下的编号取配色
        tap("小组件皮肤")
        tap("三色棱镜")
        waitFor { settings().widgetSkin == 7 }
        assertEquals(7, createSkinPalette(settings()).mode)
        click("完成")
        waitForText("今日课程小组件样式：三色棱镜（三色渐变 + 底部内阴影）")
        rule.onNodeWithContentDescription("返回").performSemanticsAction(SemanticsActions.OnClick)
        click("外观与主题")
        // 底部导航栏一组在页面下方：由行自身的点击动作打开（手动帧时钟下不滚动）
        tap("导航栏入口管理")
        waitForText("📊 统计")
        assertTrue(gone("统计"))
        // 每行的开关紧跟在其名称之后（各行同属一个语义父节点）
        fun switchOf(label: String) {
            val name = rule.onNodeWithText(label, useUnmergedTree = true).fetchSemanticsNode()
            val row = name.parent!!.children
            val switch = row[row.indexOfFirst { it.id == name.id } + 1].id
            rule.onNode(SemanticsMatcher("switch of $label") { it.id == switch }, useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.OnClick)
        }
        switchOf("📊 统计")
        // 设置页标签不可关闭
        switchOf("⚙️ 设置")
        waitFor { settings().navTabEnabled["nav_tab_stats"] == true }
        assertEquals(true, settings().navTabEnabled["nav_tab_settings"])
        click("完成")
        // 底栏出现统计页签，点开即统计页
        click("统计")
        waitForNoText("外观与主题")
        // 今日：回到首页本身（设置页是从首页打开的）
        click("今日")
        waitForText("今天没有课程，好好休息 ☕")
    }

    @Test
    fun theStartCheckOffersTheUpdateAndABlockReplacesTheApp() {
        // FileProvider keeps the roots of the first data directory it saw; each Robolectric test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        updates.releases += Updates.Release(366, "8.5.4", "修复若干问题")
        passFirstRun()
        waitForText("发现新版本")
        waitForText("修复若干问题", substring = true)
        click("下载更新")
        click("立即安装")
        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", started.action to started.type)
        click("关闭")
        waitFor { settings().updatePromptedVcode == 366 }

        updates.block = Updates.Block(below = 366, reason = "旧版停用")
        restart()
        waitForText("应用已停用")
        waitForText("旧版停用")
        assertTrue(gone("课表") && gone("设置"))
    }

    @Test
    fun aSkippedVersionWaitsForANewerOneAndAForcedOneIgnoresLater() {
        updates.releases += Updates.Release(366, "8.5.4", "修复")
        passFirstRun()
        click("跳过此版本")
        waitFor { settings().updateSkippedVcode == 366 }

        // The check marks this build installed before it decides: unmarked, the mark shows it decided
        write { app.settingsRepository.markVersionInstalled(0, -1) }
        restart()
        waitFor { settings().updateInstalledVcode == 365 }
        rule.mainClock.advanceTimeBy(1_000)
        assertTrue(gone("发现新版本"))

        updates.releases += Updates.Release(367, "8.5.5", "新功能")
        restart()
        waitForText("8.5.3 → 8.5.5")
        click("暂不更新")
        waitFor { settings().updatePromptedVcode == 367 && gone("8.5.3 → 8.5.5") }

        updates.releases.removeAll { it.versionCode == 367 }
        updates.releases += Updates.Release(367, "8.5.5", "必须更新", force = true)
        restart()
        waitForText("发现新版本（需更新）")
        assertTrue(gone("暂不更新") && gone("跳过此版本"))
    }
}
