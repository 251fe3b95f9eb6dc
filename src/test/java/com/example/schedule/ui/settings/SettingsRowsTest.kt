/*
 * Settings rows whose choice must show where it was stored: the today page's "动画样式" row picks
 * the home loader card's animation, and its summary reads that same setting back (not the
 * cold-start loader's).
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import com.example.schedule.AppJobTest
import com.example.schedule.ui.components.LoaderAnim
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsRowsTest : AppJobTest() {
    private fun settings() = runBlocking { app.settingsRepository.preferencesFlow.first() }

    @Test
    fun theHomeLoaderRowStoresAndShowsTheHomeCardsAnimation() {
        passFirstRun()
        write { app.settingsRepository.setHomeLoaderEnabled(true) }
        open("settings")
        click("今日页")
        val coldStart = settings().loaderAnim
        val picked = LoaderAnim.entries.first { it.ordinal >= 3 && it.ordinal != coldStart }
        waitForText("动画样式")
        rule.onAllNodesWithText("动画样式").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("确定")
        // 滚轮转到所选一行（居中即选中），摘要行随之显示它
        waitFor {
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(picked.ordinal) }
            rule.onAllNodesWithText(picked.label).fetchSemanticsNodes().size > 1
        }
        click("确定")
        waitFor { settings().homeLoaderAnim == picked.ordinal }
        waitForText("当前：${picked.label}")
        assertEquals(coldStart, settings().loaderAnim)
    }
}
