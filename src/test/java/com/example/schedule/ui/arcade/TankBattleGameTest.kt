package com.example.schedule.ui.arcade

import com.example.schedule.ui.arcade.games.SnowBrosGame
import com.example.schedule.ui.arcade.games.TankBattleGame
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Stepping the tank game: input moves and fires, the saved state carries it to a guest. Snow Bros
 * enemies walk rather than jitter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TankBattleGameTest {
    @Test
    fun inputMovesAndFiresAndTheStateRoundTrips() {
        val host = createArcadeEngine("TANK") as TankBattleGame
        val y0 = JSONObject(host.saveState()).getJSONArray("p").getJSONObject(0).getDouble("y")
        repeat(10) { host.update(0.05f, ArcadeInput(up = true, buttonA = true), ArcadeInput()) }
        val saved = JSONObject(host.saveState())
        assertTrue(saved.getJSONArray("p").getJSONObject(0).getDouble("y") < y0)
        assertTrue(saved.getJSONArray("b").length() > 0)
        val guest = createArcadeEngine("TANK")
        guest.loadState(host.saveState())
        assertEquals(host.saveState(), guest.saveState())
    }

    @Test
    fun aSpawnBlockedByAPlayerKeepsTheEnemyQueued() {
        // Player one stands on the first spawn point (map cell 0,0) with three enemies queued.
        val game = createArcadeEngine("TANK") as TankBattleGame
        val state = JSONObject(game.saveState()).put("q", "0,0,0")
        state.getJSONArray("p").getJSONObject(0).put("x", 2.0).put("y", 2.0)
        game.loadState(state.toString())
        // The first spawn comes due after 1 s and is blocked: no enemy yet, and none lost.
        game.update(1.1f, ArcadeInput(), ArcadeInput())
        val saved = JSONObject(game.saveState())
        assertEquals(0, saved.getInt("s"))
        assertEquals("0,0,0", saved.getString("q"))
    }

    @Test
    fun snowBrosEnemiesWalkBetweenTurns() {
        val game = createArcadeEngine("SNOWBROS") as SnowBrosGame
        // Two seconds at 60 frames a second: the first enemy's steps keep one direction for a while.
        var turns = 0
        var lastStep = 0f
        repeat(120) {
            val x = game.enemies.firstOrNull()?.x
            game.update(1f / 60, ArcadeInput(), ArcadeInput())
            val step = if (x == null) 0f else game.enemies.first().x - x
            if (step * lastStep < 0f) turns++
            if (step != 0f) lastStep = step
        }
        assertTrue("turns: $turns", turns <= 3)
    }

    @Test
    fun stageRowsWithoutTrailingBlanksLoadTheSameArena() {
        val raw = File("src/main/assets/battlecity/stage-1.json").readText()
        val trimmed = JSONObject(raw).apply {
            val map = getJSONArray("map")
            put("map", JSONArray((0 until map.length()).map { map.getString(it).trimEnd() }))
        }.toString()
        val full = TankBattleGame().apply { stageLoader = { raw }; loadStage(1) }
        val short = TankBattleGame().apply { stageLoader = { trimmed }; loadStage(1) }
        assertEquals(full.saveState(), short.saveState())
    }
}
