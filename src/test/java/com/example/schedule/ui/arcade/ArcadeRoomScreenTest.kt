package com.example.schedule.ui.arcade

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GameHubScreen
import com.example.schedule.ui.game.GomoGameManager
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.liar.LiarApi
import com.example.schedule.ui.liar.LiarGameManager
import com.example.schedule.ui.liar.LiarViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

/** Arcade rooms, from the hub: a tank-battle room made in the lobby waits for a guest, then the host starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class ArcadeRoomScreenTest {
    @get:Rule val rule = createComposeRule()

    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(30_000) {
            if (!rule.mainClock.autoAdvance) rule.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }

    private fun waitForText(text: String) =
        waitFor { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aCreatedRoomSeatsAGuestAndStartsPlaying() {
        StandInServer.startForTests()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = ArcadeApi()
        val gomo = GomoGameManager(GomoApi(), context)
        val vm = ArcadeViewModel(ArcadeGameManager(api, gomo, context), api)
        val liar = LiarViewModel(LiarGameManager(LiarApi(GomoApi()), gomo))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "game") {
                composable("game") { GameHubScreen(nav, GomoViewModel(gomo, GomoApi()), liar) }
                composable("arcadeLobby") { ArcadeLobbyScreen(nav, vm) }
                composable("arcadeGame/{roomId}") { ArcadeGameScreen(nav, vm) }
            }
        }
        rule.onNodeWithText("童年游戏厅").performClick()
        // The create card sits below the seven game cards.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("创建房间"))
        waitForText("创建坦克大战房间 ▶")
        rule.onNodeWithText("创建坦克大战房间 ▶").performClick()
        // The game screen draws every frame: the clock is stepped by hand from here on.
        rule.mainClock.autoAdvance = false
        waitForText("竖屏大厅输入即可加入")
        val roomId = vm.uiState.value.currentRoom!!.roomId
        runBlocking { api.joinRoom(roomId, "乙", "🐺").getOrThrow() }
        waitForText("开始游戏 ▶")
        rule.onNodeWithText("开始游戏 ▶").performClick()
        waitFor { vm.uiState.value.currentRoom?.status == ArcadeStatus.PLAYING }
    }
}
