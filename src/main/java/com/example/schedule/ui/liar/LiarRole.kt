/*
 * The player's seat in a liar's bar room: the host (first player), a guest, or none.
 */
package com.example.schedule.ui.liar

enum class LiarRole {
    HOST,
    GUEST,
    NONE
}
