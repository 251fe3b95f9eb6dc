/*
 * UI state for the game screen: busy flags, last error, own identity, attached room, role and
 * stone.
 */
package com.example.schedule.ui.game

data class GomoUiState(
    val loading: Boolean,
    val identityLoading: Boolean,
    val error: String?,
    val myName: String,
    val myAvatar: String,
    val currentRoom: GomoRoom?,
    val myRole: GomoRole,
    val myStone: Stone,
)
