/*
 * Room state as the app's game APIs read it back from the room server (the stand-in): fields the
 * server leaves out stay null, moves keep their player, stone and square, and a liar's bar player
 * sees only their own hand. The gomoku manager's poll follows whichever room was opened last.
 */
package com.example.schedule.ui.game

import androidx.test.core.app.ApplicationProvider
import com.example.schedule.ui.arcade.ArcadeApi
import com.example.schedule.ui.arcade.ArcadeStatus
import com.example.schedule.ui.liar.LiarApi
import com.example.schedule.ui.liar.LiarStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameRoomStateTest {
    @Test
    fun roomsReadBackWithSeatsMovesAndOnlyTheViewersHand() = runBlocking {
        StandInServer.startForTests()
        val gomo = GomoApi()
        val waiting = gomo.createRoom("", "甲", "🐼").getOrThrow()
        assertEquals(RoomStatus.WAITING, waiting.status)
        assertNull(waiting.guestName)
        assertNull(waiting.winner)
        assertNull(waiting.lastMoveAt)
        gomo.joinRoom(waiting.roomId, "乙", "🐺").getOrThrow()
        gomo.makeMove(waiting.roomId, "甲", Stone.BLACK, 3, 11).getOrThrow()
        val playing = gomo.fetchRoom(waiting.roomId).getOrThrow()
        assertEquals(RoomStatus.PLAYING, playing.status)
        assertEquals("乙" to "🐺", playing.guestName to playing.guestAvatar)
        assertEquals(listOf(Triple(Stone.BLACK, 3, 11)), playing.moves.map { Triple(it.stone, it.row, it.col) })
        assertEquals(2, playing.turnStone)

        val arcade = ArcadeApi().createRoom("", "TANK", "甲", "🐼").getOrThrow()
        assertEquals(ArcadeStatus.WAITING, arcade.status)
        assertEquals(listOf(null, null, null), listOf(arcade.guestName, arcade.state, arcade.winner))

        val liar = LiarApi(gomo)
        val table = liar.createRoom("", "甲", "🐼", 2).getOrThrow()
        assertNull(table.tableCard)
        liar.joinRoom(table.roomId, "乙", "🐺").getOrThrow()
        liar.startGame(table.roomId, "甲").getOrThrow()
        val seen = liar.fetchState(table.roomId, "乙").getOrThrow()
        assertEquals(LiarStatus.PLAYING, seen.status)
        assertEquals(listOf(0 to 5, 5 to 5), seen.players.map { it.hand.size to it.handCount })
    }

    @Test
    fun aRoomOpenedAfterAnotherIsFollowedFromTheServer() = runBlocking {
        StandInServer.startForTests()
        val manager = GomoGameManager(GomoApi(), ApplicationProvider.getApplicationContext())
        manager.uiState.value = manager.uiState.value.copy(myName = "甲", myAvatar = "🐼")
        manager.createRoom("")
        val first = withTimeout(10_000) { manager.uiState.first { it.currentRoom != null }.currentRoom!!.roomId }
        // The player leaves the first room's board without ending it and opens a second one.
        manager.createRoom("")
        val second = withTimeout(10_000) { manager.uiState.first { it.currentRoom?.roomId.let { id -> id != null && id != first } }.currentRoom!!.roomId }
        GomoApi().joinRoom(second, "乙", "🐺").getOrThrow()
        // The guest shows up through the poll of the second room.
        val seen = withTimeoutOrNull(10_000) { manager.uiState.first { it.currentRoom?.guestName == "乙" } }
        assertEquals("乙", seen?.currentRoom?.guestName)
    }
}
