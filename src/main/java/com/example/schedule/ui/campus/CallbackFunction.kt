/*
 * Ids 0 and 1 expect a String and every other id an Int; an argument of another type throws
 * ClassCastException.
 */
package com.example.schedule.ui.campus

class CallbackFunction(
    private val id: Int
) : (Any) -> Unit {
    override fun invoke(message: Any) {
        // No-op callbacks: the argument is only checked for its type.
        when (id) {
            0 -> message as String
            1 -> message as String
            2 -> message as Int
            else -> message as Int
        }
    }
}
