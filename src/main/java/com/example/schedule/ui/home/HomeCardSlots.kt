/*
 * The cards of the classic today list: their keys in default order, and the lazy-list key of a
 * card's slot. The saved card order names these keys; HomeViewModel drops unknown ones and puts
 * keys missing from the saved order first.
 */
package com.example.schedule.ui.home

object HomeCardSlots {
    /** Every card key, in the order a fresh install shows them. */
    val cardKeys: List<String> = listOf(
        "header", "clock", "weather", "countdown", "progress", "quote", "funny", "loader"
    )

    /** The list key of a card's slot; drag code tells slots from courses by the "slot_" prefix. */
    fun slotName(key: String): String = "slot_$key"
}
