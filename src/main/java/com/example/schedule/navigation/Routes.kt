/*
 * Route names that screens navigate to by constant rather than through Screen: the start
 * destination, the emulator lobby behind the arcade's console card, and a finished gomoku room's
 * record page.
 */
package com.example.schedule.navigation

object Routes {
    const val HOME = "home"

    /** 原版 ROM 街机（模拟器）大厅。 */
    const val GAME_CONSOLE = "emuLobby"

    /** 对局结束后的棋谱页。 */
    fun gomoReplay(roomId: String): String = "gameResult/$roomId"
}
