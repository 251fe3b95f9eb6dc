/*
 * The player's seat in an arcade room: the host who runs the engine, the guest who sends input,
 * or none.
 */
package com.example.schedule.ui.arcade

enum class ArcadeRole {
    HOST,
    GUEST,
    NONE
}
