/*
 * The app's start as Android runs it: Robolectric creates ScheduleApplication from the manifest
 * (Hilt's generated component behind it) and MainActivity, which shows the first run's gates over
 * the navigation host.
 */
package com.example.schedule

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.schedule.data.di.settingsDataStore
import com.example.schedule.ui.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private val server = stubs.StandInServer.startForTests()
    /** The settings DataStore lives as long as the test JVM: each test starts as a fresh install. */
    private val freshInstall = runBlocking {
        ApplicationProvider.getApplicationContext<Context>().settingsDataStore.edit { it.clear() }
    }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** The loader and the backgrounds animate forever: the test moves the frame clock itself. */
    @org.junit.Before fun manualClock() { rule.mainClock.autoAdvance = false }

    private fun waitForText(text: String) = rule.waitUntil(timeoutMillis = 30_000) {
        rule.mainClock.advanceTimeBy(200)
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun firstRunPassesTheGatesToHome() {
        assertEquals(ScheduleApplication::class.java, rule.activity.application.javaClass)
        waitForText("同意并使用")
        rule.onNodeWithText("同意并使用").performClick()
        rule.waitUntil(timeoutMillis = 30_000) { rule.mainClock.advanceTimeBy(200); rule.onAllNodesWithText("同意并使用").fetchSemanticsNodes().isEmpty() }
        // The tab choice opens on the next start after the disclaimer was accepted.
        rule.activityRule.scenario.recreate()
        waitForText("选择底栏页面")
        rule.onNodeWithText("完成").performClick()
        waitForText("自动同步课表")
        rule.onNodeWithText("以后再说").performClick()
        rule.waitUntil(timeoutMillis = 30_000) { rule.mainClock.advanceTimeBy(200); rule.onAllNodesWithText("自动同步课表").fetchSemanticsNodes().isEmpty() }
        // The first start lands on the first tab the settings named before the today tab was
        // switched on (the week); the bar's today tab opens home.
        waitForText("今日")
        rule.onAllNodesWithText("今日").onFirst().performClick()
        waitForText("🎯 倒数日")
    }

    @Test
    fun decliningTheDisclaimerClosesTheApp() {
        waitForText("不同意并退出")
        rule.onNodeWithText("不同意并退出").performClick()
        rule.waitUntil(timeoutMillis = 30_000) { rule.mainClock.advanceTimeBy(200); rule.activity.isFinishing }
    }

    /** Every registered route opens through the host's own route channel without failing. */
    @Test
    fun everyRouteOpens() {
        waitForText("同意并使用")
        rule.onNodeWithText("同意并使用").performClick()
        val vm = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        for (route in ROUTES) {
            rule.runOnUiThread { vm.errorMessage.value = route }
            rule.waitUntil(timeoutMillis = 30_000) { rule.mainClock.advanceTimeBy(200); vm.errorMessage.value == null }
            rule.mainClock.advanceTimeBy(1000)
        }
    }

    companion object {
        /** The registered routes, with arguments where they take some (game rooms left out: they join a room). */
        val ROUTES = listOf(
            "week", "stats", "discover", "vocab", "vocabClassic", "twPractice?mode=0", "twWords?tab=0", "twStats",
            "twSettings", "twArticles", "calendar", "campus", "notices", "campusMsgs", "campusHot", "campusSearch",
            "campusMe", "campusFavorites", "campusAudit", "game", "gomoLobby", "liarLobby", "gameAvatarEdit",
            "nusvLobby", "nusvAi/ai?difficulty=MEDIUM", "arcadeLobby", "emuLobby", "vocabHistory/0", "score", "memo", "ink", "more",
            "course/1", "courseEdit?courseId=&day=1&section=1", "import", "exam", "memoEdit", "friend/1",
        )
    }
}
