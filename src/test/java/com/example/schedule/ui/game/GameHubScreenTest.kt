package com.example.schedule.ui.game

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
import com.example.schedule.ui.liar.LiarApi
import com.example.schedule.ui.liar.LiarGameManager
import com.example.schedule.ui.liar.LiarViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

/** The game hub opens online gomoku: a room made in the lobby is played on the stand-in's board. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class GameHubScreenTest {
    @get:Rule val rule = createComposeRule()

    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun hubOpensGomokuWhereACreatedRoomTakesTheGuestsAndHostsMoves() {
        StandInServer.startForTests()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = GomoApi()
        val manager = GomoGameManager(api, context)
        val vm = GomoViewModel(manager, api)
        val liar = LiarViewModel(LiarGameManager(LiarApi(api), manager))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "game") {
                composable("game") { GameHubScreen(nav, vm, liar) }
                composable("gomoLobby") { GameLobbyScreen(nav, vm) }
                composable("gamePlay/{roomId}") { GamePlayScreen(nav, vm) }
            }
        }
        rule.onNodeWithText("五子棋").performClick()
        waitFor { vm.roomList.value.myName.isNotBlank() }
        rule.onNodeWithText("创建房间（执黑先手）").performClick()
        waitFor { vm.roomList.value.currentRoom != null }
        val roomId = vm.roomList.value.currentRoom!!.roomId
        runBlocking { api.joinRoom(roomId, "乙", "🐺").getOrThrow() }
        waitFor { vm.roomList.value.currentRoom?.status == RoomStatus.PLAYING }
        vm.placeStone(7, 7)
        waitFor { vm.roomList.value.currentRoom?.moves?.size == 1 }
        assertEquals(Stone.BLACK, vm.roomList.value.myStone)
        waitFor { rule.onAllNodes(hasText("乙", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
