/*
 * The colour of a stone or a seat, with the number the game server and the boards use for it:
 * 0 for none, 1 for black, 2 for white.
 */
package com.example.schedule.ui.game

enum class Stone(val value: Int) {
    NONE(0),
    BLACK(1),
    WHITE(2)
}
