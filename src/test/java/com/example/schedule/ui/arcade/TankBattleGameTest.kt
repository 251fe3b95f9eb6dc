package com.example.schedule.ui.arcade

import com.example.schedule.ui.arcade.games.TankBattleGame
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stepping the tank game: input moves and fires, the saved state carries it to a guest. */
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
}
