/*
 * Bundles an optional week, an optional semester and a show-all flag into one key that compares by
 * content.
 */
package com.example.schedule.ui.week

internal data class WeekSelectionKey(
    val week: Int?,
    val semester: String?,
    val showAll: Boolean
)
