/*
 * The player's seat in an online gomoku room: the host who created it, the guest who joined it,
 * or none.
 */
package com.example.schedule.ui.game

enum class GomoRole {
    HOST,
    GUEST,
    NONE
}
