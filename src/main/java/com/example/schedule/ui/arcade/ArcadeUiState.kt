/*
 * Immutable arcade screen state; the defaults mean not loading, no error, no room, role NONE and
 * no listed rooms.
 */
package com.example.schedule.ui.arcade

data class ArcadeUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val currentRoom: ArcadeRoom? = null,
    val myRole: ArcadeRole = ArcadeRole.NONE,
    val availableRooms: List<ArcadeRoom> = emptyList()
)
