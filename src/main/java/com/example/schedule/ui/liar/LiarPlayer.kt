/*
 * One player's lives, elimination flag, hand count and hand.
 */
package com.example.schedule.ui.liar

data class LiarPlayer(
    val name: String,
    val avatar: String,
    val lives: Int,
    val eliminated: Boolean,
    val handCount: Int,
    val hand: List<String>,
)
