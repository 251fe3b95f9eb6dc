package com.example.schedule.ui.liar

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GomoGameManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

/** Liar's bar: a table opened in the lobby seats a second player, and the host deals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class LiarTableScreenTest {
    @get:Rule val rule = createComposeRule()

    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForText(text: String) =
        waitFor { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anOpenedTableSeatsAGuestAndTheHostDeals() {
        StandInServer.startForTests()
        val gomo = GomoApi()
        val manager = GomoGameManager(gomo, ApplicationProvider.getApplicationContext<Context>())
        val api = LiarApi(gomo)
        val vm = LiarViewModel(LiarGameManager(api, manager))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "liarLobby") {
                composable("liarLobby") { LiarLobbyScreen(nav, vm) }
                composable("liarGame/{roomId}") { LiarGameScreen(nav, vm) }
            }
        }
        waitFor { vm.gameFlow.value.myName.isNotBlank() }
        rule.onNodeWithText("2 人").performClick()
        rule.onNodeWithText("开一桌").performClick()
        waitForText("等待开局 · 1 人入座")
        val roomId = vm.gameFlow.value.current!!.roomId
        runBlocking { api.joinRoom(roomId, "乙", "🐺").getOrThrow() }
        waitForText("发牌，开局！")
        rule.onNodeWithText("发牌，开局！").performClick()
        waitForText("第 1 轮")
        val me = vm.gameFlow.value.current!!.players.first { it.name == vm.gameFlow.value.myName }
        assertEquals(5, me.hand.size)
    }
}
