package com.example.schedule.ui.lambdas

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GomoGameManager
import com.example.schedule.ui.game.GomoViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

/** NUSV lobby: two on one phone opens the board without the computer, so moves alternate by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class NusvLobbyScreenTest {
    @get:Rule val rule = createComposeRule()

    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun twoOnOnePhoneTakesTurnsWithoutTheComputer() {
        StandInServer.startForTests()
        val api = GomoApi()
        val vm = GomoViewModel(GomoGameManager(api, ApplicationProvider.getApplicationContext<Context>()), api)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "nusvLobby") {
                composable("nusvLobby") { NusvLobbyScreen(nav, vm) }
                composable("nusvAi/{mode}?difficulty={difficulty}") {
                    NusvAiGameScreen(nav, it.arguments?.getString("mode").orEmpty(), it.arguments?.getString("difficulty").orEmpty())
                }
            }
        }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("双人同屏"))
        rule.onNodeWithText("双人同屏").performClick()
        waitForText("第 1 手")
        rule.onNodeWithText("双人同屏").assertExists()
        rule.onRoot().performTouchInput { click(center) }
        rule.onNodeWithText("确定落子", substring = true).performClick()
        waitForText("第 2 手")
        // No computer reply: the move count stays at the second player's turn.
        rule.mainClock.advanceTimeBy(3_000)
        rule.onNodeWithText("第 2 手").assertExists()
    }
}
