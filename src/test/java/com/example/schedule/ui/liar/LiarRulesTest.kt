package com.example.schedule.ui.liar

import com.example.schedule.ui.game.GomoApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

/** Liar's bar through the app's LiarApi and the room stand-in: turns and who a challenge hits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiarRulesTest {
    @Test
    fun aChallengeHitsTheLiarOrElseTheChallenger() = runBlocking {
        StandInServer.startForTests()
        val api = LiarApi(GomoApi())
        val room = api.createRoom("", "甲", "🤠", 2).getOrThrow()
        api.joinRoom(room.roomId, "乙", "🐺").getOrThrow()
        var state = api.startGame(room.roomId, "甲").getOrThrow()
        val table = state.tableCard
        val player = state.currentPlayer!!
        val other = state.players.first { it.name != player }.name
        // Only the player to act may play.
        assertTrue(api.play(room.roomId, other, listOf(0)).isFailure)
        val hand = api.fetchState(room.roomId, player).getOrThrow().players.first { it.name == player }.hand
        assertEquals(5, hand.size)
        val card = hand[0]
        api.play(room.roomId, player, listOf(0)).getOrThrow()
        state = api.challenge(room.roomId, other).getOrThrow()
        // A play of the table card or a joker is the truth, and the challenger pulls the trigger.
        val loser = if (card == table || card == "JOKER") other else player
        assertTrue(state.log.last { it.text.contains("🔫") }.text.contains(loser))
    }
}
