/*
 * Sharing from MainActivity against the in-process stand-in: the study buddy (my code
 * uploaded, shown as a QR code under a new display name and copied; friends added by
 * scanning their QR code, by nickname through the cloud and by a pasted code;
 * a friend's week and the blocks both are free, a friend deleted) and the public timetable link in settings
 * (switched on, served under /s/<slug>, its QR, republished after a change and on 立即更新,
 * renewed, taken offline by the switch).
 */
package com.example.schedule.ui.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import com.example.schedule.AppJobTest
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.util.SharedScheduleCodec
import com.google.zxing.client.android.Intents
import java.io.ByteArrayOutputStream
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.util.Base64
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.own.CloudSync
import stubs.own.PublicLink

class ShareJobsTest : AppJobTest() {
    private val cloud = server.part<CloudSync>()
    private val links = server.part<PublicLink>()

    private fun settings() = runBlocking { app.settingsRepository.preferencesFlow.first() }

    private fun friends() = runBlocking { app.appDatabase.sharedScheduleDao().allOnce() }

    /**
     * Moves the frame clock and the looper's clock for [millis]: a dialog window lays out, and
     * runs its clicks, only on the looper's frames; until its opening settles, Compose is never idle.
     */
    private fun frames(millis: Long = 1_000) = repeat((millis / 50).toInt()) {
        rule.mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun until(done: () -> Boolean) = rule.waitUntil(30_000) { frames(200); done() }

    private fun shown(text: String) = until { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        shown(text)
        rule.onAllNodesWithText(text, substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        frames()
    }

    private fun course(name: String, day: Int, start: Int) = CourseEntity(
        name = name, dayOfWeek = day, startSection = start, endSection = start + 1, startWeek = 1, endWeek = 16,
        color = 0xFF3B6FD4, location = "A101", semesterId = "2026-1",
    )

    /** My term (starting this week) with one course, written before the app reads it. */
    private fun myTerm() = write {
        app.settingsRepository.setCurrentSemester("2026-1", "2026 春")
        app.settingsRepository.setSemesterStart(LocalDate.now())
        app.settingsRepository.setShareDisplayName("小明")
        app.appDatabase.courseDao().insert(course("高等数学", 1, 1))
    }

    /** A friend's share code as the friend's app writes it: "SCH1:" + Base64(gzip(JSON)). */
    private fun friendCode(name: String, vararg courses: CourseEntity): String {
        val rows = JSONArray()
        courses.forEach { c ->
            rows.put(JSONArray(listOf(c.name, c.dayOfWeek, c.startSection, c.endSection, c.startWeek, c.endWeek,
                c.weekType, c.location, c.teacher, c.color, "")))
        }
        val json = JSONObject().put("v", 1).put("n", name).put("sid", "2026-1").put("sn", "2026 春").put("c", rows)
        val bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(json.toString().toByteArray()) } }
        return "SCH1:" + Base64.getEncoder().encodeToString(bytes.toByteArray())
    }

    /** Sets the text field of the open dialog to [text]. */
    private fun type(text: String) {
        val field = hasSetTextAction() and hasAnyAncestor(isDialog())
        until { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(field).onFirst().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }
        frames()
    }

    private fun inDialog(text: String) = hasText(text) and hasAnyAncestor(isDialog())

    /** The QR dialog's nickname field needs the narrow screen (Robolectric#8460). */
    @Test
    @Config(qualifiers = "w320dp-h891dp")
    fun friendsAreAddedByScanNicknameAndPasteShowTheirWeekAndCommonFreeBlocksAndAreDeleted() {
        myTerm()
        passFirstRun()
        open("discover")
        // My code is uploaded as soon as the page opens.
        until { synchronized(cloud.shares) { cloud.shares.values.any { it.displayName == "小明" && it.semesterName == "2026 春" } } }

        // My QR code under a new display name, copied as text.
        tap("出示二维码")
        type("小华")
        rule.onAllNodes(inDialog("出示二维码")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { settings().shareDisplayName == "小华" && rule.onAllNodes(inDialog("复制分享码")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(inDialog("复制分享码")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals("小华", SharedScheduleCodec.decodePayload(clip)?.name)
        tap("完成")
        until { rule.onAllNodes(inDialog("复制分享码")).fetchSemanticsNodes().isEmpty() }

        // A scanned QR code: the zxing scanner's result is handed back as the scanner would.
        tap("添加好友课表")
        tap("扫一扫")
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", started.intent.component!!.className)
        val code = friendCode("小红", course("线性代数", 1, 3), course("大学物理", 2, 1))
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        shown("小红")

        tap("小红")
        shown("线性代数")
        tap("共同空闲")
        // Monday blocks 1 and 2 and Tuesday block 1 are taken: 35 - 3 blocks are free for both.
        shown("本周共同空闲 32 个大节")
        rule.onAllNodesWithContentDescription("删除").onFirst().performClick()
        frames()
        val confirm = hasText("删除") and hasAnyAncestor(isDialog())
        until { rule.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(confirm).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { friends().isEmpty() }

        // A nickname found through the cloud.
        synchronized(cloud.shares) { cloud.shares["小蓝"] = CloudSync.Share("小蓝", "小蓝", "2026-1", "2026 春", friendCode("小蓝", course("英语", 3, 5))) }
        tap("添加好友课表")
        tap("对方打开过约自习即可")
        type("小蓝")
        rule.onAllNodesWithText("查找").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { friends().map { it.name } == listOf("小蓝") }
        shown("小蓝")

        // A pasted code.
        tap("添加好友课表")
        tap("微信里复制来的文本码")
        type(friendCode("小紫", course("英语", 3, 5)))
        rule.onAllNodes(inDialog("导入")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { friends().map { it.name } == listOf("小紫", "小蓝") }
    }

    /** The public page of the link [slug], or null once the stand-in no longer serves it. */
    private fun page(slug: String) = runCatching { URL(ScheduleLinkManager.shareUrlPrefix + slug).readText() }.getOrNull()

    private fun publishCount(slug: String) = synchronized(links.published) { links.published[slug]?.publishCount }

    @Test
    fun publicLinkIsPublishedFollowsChangesIsRenewedAndGoesOfflineWhenSwitchedOff() {
        myTerm()
        passFirstRun()
        open("settings")
        tap("数据与同步")
        val switch = hasClickAction() and hasAnySibling(hasText("在微信里看我的课表"))
        until { rule.onAllNodes(switch, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(switch, useUnmergedTree = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        shown("我的课表链接")
        val slug = settings().scheduleLinkSlug
        assertTrue(page(slug)!!.contains("小明的课表"))
        assertTrue(page(slug)!!.contains("高等数学"))
        // The link's QR code, drawn in a dialog.
        tap("课表二维码")
        until { rule.onAllNodesWithContentDescription("课表链接二维码").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("关闭") and hasAnyAncestor(isDialog())).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { rule.onAllNodesWithContentDescription("课表链接二维码").fetchSemanticsNodes().isEmpty() }

        // Republishing on change, started with the app: a new course reaches the page by itself; 立即更新 sends it again.
        write { app.appDatabase.courseDao().insert(course("线性代数", 2, 3)) }
        until { page(slug)?.contains("线性代数") == true }
        assertEquals(2, publishCount(slug))
        tap("立即更新")
        until { publishCount(slug) == 3 }

        tap("生成新链接")
        val renew = hasText("生成新链接") and hasAnyAncestor(isDialog())
        until { rule.onAllNodes(renew).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(renew).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { settings().scheduleLinkSlug.let { it.isNotBlank() && it != slug } }
        val renewed = settings().scheduleLinkSlug
        assertNull(page(slug))
        shown(renewed)
        assertTrue(page(renewed)!!.contains("线性代数"))

        rule.onAllNodes(switch, useUnmergedTree = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { settings().scheduleLinkSlug.isEmpty() }
        assertNull(page(renewed))
        until { rule.onAllNodesWithText("我的课表链接").fetchSemanticsNodes().isEmpty() }
        assertFalse(settings().scheduleLinkEnabled)
    }
}
