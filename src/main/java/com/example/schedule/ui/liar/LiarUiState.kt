/*
 * Screen state pairing the local player's name, avatar and role with the current game.
 */
package com.example.schedule.ui.liar

data class LiarUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val myName: String = "",
    val myAvatar: String = "",
    val current: LiarState? = null,
    val myRole: LiarRole = LiarRole.NONE,
)
