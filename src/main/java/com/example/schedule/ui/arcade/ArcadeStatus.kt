/*
 * The stage of an arcade room as the server reports it: waiting for a guest, playing, or finished.
 */
package com.example.schedule.ui.arcade

enum class ArcadeStatus {
    WAITING,
    PLAYING,
    FINISHED
}
