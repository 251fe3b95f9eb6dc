/*
 * The scores, from the app's start: the score page logs in to the teaching-system stand-in, stores the
 * scores, shows their GPA, sorts them, picks a term and shares its transcript image; a refresh
 * with a password the teaching system refuses shows its refusal, after which the login dialog
 * signs in again; search narrows the list.
 */
package com.example.schedule.ui.score

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.schedule.AppJobTest
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * 320dp wide: with a wider screen, a text field in a dialog never lets Compose idle under
 * Robolectric (robolectric/robolectric#8460).
 */
@Config(qualifiers = "w320dp-h891dp")
class ScoreJobTest : AppJobTest() {
    @Test
    fun loginSyncsScoresShowsTheGpaSortsPicksATermExportsItARefusedPasswordIsShownAndSearchFinds() {
        passFirstRun()
        open("score")
        val user = "s${System.nanoTime()}"
        fun logIn() {
            click("同步")
            waitForText("强智密码")
            rule.onNode(hasSetTextAction() and hasText("学号")).performTextInput(user)
            rule.onNode(hasSetTextAction() and hasText("强智密码")).performTextInput("score-pw")
            click("登录并同步")
        }
        logIn()
        val dao = app.appDatabase.scoreDao()
        waitFor { runBlocking { dao.allOnce() }.isNotEmpty() }
        val scores = runBlocking { dao.allOnce() }
        waitForText("%.2f".format(ScoreStats.summarize(scores).gpa!!))

        // Ascending: the lowest numeric score's course shows above the highest one's.
        click("默认排序")
        waitForText("分数升序")
        val numeric = scores.filter { it.numericScore != null }.sortedBy { it.numericScore }
        fun top(name: String) = rule.onAllNodesWithText(name).onFirst().fetchSemanticsNode().boundsInRoot.top
        assertTrue(top(numeric.first().courseName) < top(numeric.last().courseName))

        // A term picked in the sheet gives its own GPA; the transcript of it is saved and shared.
        click("全部成绩")
        click(scores.first().semester)
        waitForText("本学期绩点")
        val png = ByteArrayOutputStream()
        shadowOf(rule.activity.contentResolver).apply {
            setNextDatabaseIdForInserts(1)
            registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        }
        rule.onNodeWithContentDescription("导出成绩单").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "成绩单已保存到相册，分享面板已弹出" }
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
        assertEquals("分享成绩单", shadowOf(rule.activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TITLE))

        // The saved password no longer matches: a refresh shows the teaching system's refusal.
        write { app.settingsRepository.setJwAccount(user, "wrong") }
        rule.onNodeWithContentDescription("刷新").performClick()
        waitForText("用户名或密码错误", substring = true)
        // With the scores gone, the login dialog's right password signs in and syncs again.
        write { dao.replaceAll(emptyList()) }
        logIn()
        waitFor { runBlocking { dao.allOnce() }.isNotEmpty() }

        // Search narrows the list to the matching course.
        rule.onNodeWithContentDescription("搜索").performClick()
        waitForText("搜索课程名")
        rule.onNode(hasSetTextAction()).performTextInput("音乐")
        waitForText("1 条结果")
        waitForNoText("C语言程序设计")
        rule.onAllNodesWithText("音乐鉴赏").assertCountEquals(1)
    }
}
