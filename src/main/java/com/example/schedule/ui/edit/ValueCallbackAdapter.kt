/*
 * Wraps a function reference that takes a state updater. It turns each raw edited value into a
 * UiStateStringUpdater or UiStateIntUpdater for the field that kind selects, then passes that
 * updater to the callback.
 */
package com.example.schedule.ui.edit

import kotlin.reflect.KFunction

class ValueCallbackAdapter(
    private val callback: KFunction<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Routes an edited field value to the matching state update.
        @Suppress("UNCHECKED_CAST")
        val update = callback as (Any?) -> Any?
        when (kind) {
            // Kinds map to fields as follows: 0 name, 1 endSection, 2 startWeek, 3 endWeek, 4
            // colorIndex, 5 teacher, 6 location, 7 remark, and any other kind startSection.
            0 -> update(UiStateStringUpdater(value as String, 3))
            1 -> update(UiStateIntUpdater(value as Int, 6))
            2 -> update(UiStateIntUpdater(value as Int, 5))
            3 -> update(UiStateIntUpdater(value as Int, 1))
            4 -> update(UiStateIntUpdater(value as Int, 4))
            5 -> update(UiStateStringUpdater(value as String, 0))
            6 -> update(UiStateStringUpdater(value as String, 1))
            7 -> update(UiStateStringUpdater(value as String, 2))
            else -> update(UiStateIntUpdater(value as Int, 2))
        }
    }
}
