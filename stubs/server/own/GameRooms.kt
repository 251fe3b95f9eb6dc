/*
 * Stands in for the app's own server's game rooms (C4), all with X-Room-Token: /gomo/...
 * (ui/game/GomoApi.kt), /liar/... (ui/liar/LiarApi.kt), /arcade/... and the ROM library /neslib/...
 * (ui/arcade/ArcadeApi.kt). A plain stand-in: rooms kept in memory, moves passed between players.
 *
 * Filled by the games part (issue 14): replace the catch-alls with each game's routes (one file
 * per game in this folder if that reads better; list new parts in StandInServer.parts).
 */
package stubs.own

import stubs.Part

class GameRooms : Part(OWN) {
    init {
        any("/gomo/*", ::unfilled)
        any("/liar/*", ::unfilled)
        any("/arcade/*", ::unfilled)
        any("/neslib/*", ::unfilled)
    }
}
