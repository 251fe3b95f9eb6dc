/*
 * The app's start as Android runs it: Robolectric creates ScheduleApplication from the manifest
 * (Hilt's generated component behind it) and MainActivity, which shows the first run's gates over
 * the navigation host.
 */
package com.example.schedule

import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppJobTest() {

    @Test
    fun firstRunPassesTheGatesToHome() {
        assertEquals(ScheduleApplication::class.java, rule.activity.application.javaClass)
        acceptDisclaimer()
        // The tab choice opens on the next start after the disclaimer was accepted.
        rule.activityRule.scenario.recreate()
        waitForText("选择底栏页面")
        click("完成")
        click("以后再说")
        waitForNoText("自动同步课表")
        // The first start lands on the first tab the settings named before the today tab was
        // switched on (the week); the bar's today tab opens home.
        click("今日")
        waitForText("🎯 倒数日")
    }

    @Test
    fun decliningTheDisclaimerClosesTheApp() {
        click("不同意并退出")
        waitFor { rule.activity.isFinishing }
    }

    /** Every registered route opens through the host's own route channel without failing. */
    @Test
    fun everyRouteOpens() {
        acceptDisclaimer()
        for (route in ROUTES) {
            open(route)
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
