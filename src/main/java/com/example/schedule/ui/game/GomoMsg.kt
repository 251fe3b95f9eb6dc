/*
 * A chat message, with its sender, text and timestamp.
 */
package com.example.schedule.ui.game

data class GomoMsg(
    val player: String,
    val text: String,
    val timestamp: Long
)
