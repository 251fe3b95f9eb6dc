/*
 * Maps a game-type string to a new arcade engine, reusing BeatEmUpGame at three difficulty levels
 * for several keys.
 */
package com.example.schedule.ui.arcade

import com.example.schedule.ui.arcade.games.ArcadeEngine
import com.example.schedule.ui.arcade.games.BeatEmUpGame
import com.example.schedule.ui.arcade.games.ContraGame
import com.example.schedule.ui.arcade.games.MarioStompGame
import com.example.schedule.ui.arcade.games.SnowBrosGame
import com.example.schedule.ui.arcade.games.TankBattleGame

/**
 * Matching is exact and case-sensitive, so "tank" or an empty string falls to the else branch and
 * yields TankBattleGame; a value is always returned, never null, and every call builds a new
 * engine.
 */
fun createArcadeEngine(gameType: String): ArcadeEngine = when (gameType) {
    "DOUBLED" -> BeatEmUpGame(BeatEmUpGame.HARD)
    "TANK" -> TankBattleGame()
    "TMNT" -> BeatEmUpGame(BeatEmUpGame.EASY)
    "MARIO" -> MarioStompGame()
    "DINOSAUR" -> BeatEmUpGame(BeatEmUpGame.MEDIUM)
    "SNOWBROS" -> SnowBrosGame()
    "CONTRA" -> ContraGame()
    else -> TankBattleGame()
}
