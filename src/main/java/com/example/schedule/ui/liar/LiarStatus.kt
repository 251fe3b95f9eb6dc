/*
 * The stage of a liar's bar room as the server reports it: waiting for players, playing, or
 * finished.
 */
package com.example.schedule.ui.liar

enum class LiarStatus {
    WAITING,
    PLAYING,
    FINISHED
}
