/*
 * Immutable snapshot of four directional and two action button states, all released by default.
 */
package com.example.schedule.ui.arcade

data class ArcadeInput(
    val up: Boolean = false,
    val down: Boolean = false,
    val left: Boolean = false,
    val right: Boolean = false,
    val buttonA: Boolean = false,
    val buttonB: Boolean = false
) {
    // The action buttons are printed under their short labels "a" and "b".
    override fun toString(): String =
        "ArcadeInput(up=$up, down=$down, left=$left, right=$right, a=$buttonA, b=$buttonB)"

    /**
     * The empty companion lets ArcadeInput.Companion serve as an extension receiver.
     */
    companion object
}
