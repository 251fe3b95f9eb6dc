/*
 * Reads items[index], so an out-of-range index throws, then always returns null.
 */
package com.example.schedule.ui.components

// === items lambda ===
class WheelItemsLambda(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
