/*
 * The stage of an online gomoku room as the server reports it: waiting for a guest, playing, or
 * finished.
 */
package com.example.schedule.ui.game

enum class RoomStatus {
    WAITING,
    PLAYING,
    FINISHED
}
