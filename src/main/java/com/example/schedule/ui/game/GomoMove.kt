/*
 * A single placed stone, with its player, colour, cell and timestamp.
 */
package com.example.schedule.ui.game

data class GomoMove(
    val player: String,
    val stone: Stone,
    val row: Int,
    val col: Int,
    val timestamp: Long
)
