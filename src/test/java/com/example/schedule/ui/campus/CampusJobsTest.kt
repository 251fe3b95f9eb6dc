/*
 * The campus circle from the app's start against the campus stand-in: the circle, its inbox and
 * moderation stay behind the admin gate, which refuses an empty and a wrong passphrase; a post
 * found by search is opened, favourited and listed; the profile takes the teaching system's name;
 * feedback from the settings page reaches the server.
 */
package com.example.schedule.ui.campus

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.example.schedule.AppJobTest
import com.example.schedule.data.campus.CampusCircleApiImpl
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.own.CampusCircle

/**
 * 320dp wide: with a wider screen, a text field in a dialog never lets Compose idle under
 * Robolectric (robolectric/robolectric#8460).
 */
@Config(qualifiers = "w320dp-h891dp")
class CampusJobsTest : AppJobTest() {
    private val circle = server.part<CampusCircle>()

    /** Clicks the clickable node showing [text] through its own click action (the manual frame clock does not scroll). */
    private fun tap(text: String, substring: Boolean = false) {
        val node = hasText(text, substring) and hasClickAction()
        waitFor { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The gate shows on [route]: an empty and a wrong passphrase are both refused. */
    private fun gateRefuses(route: String) {
        open(route)
        waitForText("圈子内测中")
        click("进入")
        waitForText("密码错误，请重试")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("123456")
        waitForNoText("密码错误，请重试")
        click("进入")
        waitForText("密码错误，请重试")
    }

    @Test
    fun circleStaysBehindTheGateWhileAPostFoundBySearchIsFavouritedAndTheProfileNamed() {
        passFirstRun()
        gateRefuses("campus")
        gateRefuses("campusMsgs")

        // Another student's post is found by search, opened, favourited and listed.
        write {
            val author = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "author.preferences_pb") })
            CampusCircleRepository(CampusCircleApiImpl(CloudSyncManager(context, author))).also { it.userName = "丙" }
                .publish("丙", "🙂", "出一本高数教材", CampusTopic.TRADE, null, null)!!
        }
        open("campusSearch")
        waitForNoText("圈子内测中")
        rule.onNode(hasSetTextAction() and hasText("搜索帖子和同学")).performTextInput("高数")
        tap("搜索")
        // The hot list gives way to the hits.
        waitForNoText("大家都在看")
        tap("出一本高数教材")
        waitForText("动态详情")
        tap("收藏")
        waitForText("已收藏")
        open("campusFavorites")
        waitForText("出一本高数教材")

        write { app.settingsRepository.setJwAccount("qz${System.nanoTime()}", "pw") }
        open("campusMe")
        tap("同步教务姓名", substring = true)
        waitForText("已同步教务姓名", substring = true)
        assertTrue(runBlocking { app.settingsRepository.preferencesFlow.first().userNickname }.startsWith("学生"))
    }

    @Test
    fun moderationStaysBehindTheGate() {
        passFirstRun()
        gateRefuses("campusAudit")
        assertTrue(rule.onAllNodesWithText("举报处理").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun feedbackFromTheSettingsPageReachesTheServerWithItsCategory() {
        passFirstRun()
        open("settings")
        tap("关于")
        tap("意见反馈")
        waitForText("描述一下问题", substring = true)
        rule.onNode(hasSetTextAction() and hasText("描述一下问题", substring = true)).performTextInput("课表导入后周次错位")
        tap("提交")
        waitForText("感谢反馈！", substring = true)
        assertEquals("bug", synchronized(circle) { circle.feedback.first { it["content"] == "课表导入后周次错位" }["category"] })
        // The form is no longer submitting.
        assertTrue(rule.onAllNodesWithText("提交中…").fetchSemanticsNodes().isEmpty())
    }
}
