package com.example.schedule.ui.lambdas

import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.rememberNavController
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.ScheduleTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** NUSV gomoku against the computer, offline: the player's stone is confirmed and the AI answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class NusvAiGameScreenTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun aConfirmedMoveGetsTheComputersReply() {
        compose.setContent {
            ScheduleTheme(ScheduleSkin.MIST, dark = false) {
                NusvAiGameScreen(rememberNavController(), "ai", "EASY")
            }
        }
        compose.onNodeWithText("人机对局 · 简单").assertExists()
        compose.onNodeWithText("第 1 手").assertExists()
        compose.onRoot().performTouchInput { click(center) }
        compose.onNodeWithText("确定落子", substring = true).performClick()
        // Black's stone and the computer's white reply: the third move is next, and it is black's.
        compose.waitUntil(5_000) { compose.onAllNodesWithTextCount("第 3 手") == 1 && compose.onAllNodesWithTextCount("轮到你落子（黑）") == 1 }
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
