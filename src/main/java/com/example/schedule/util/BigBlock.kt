/*
 * Describes a numbered time block spanning a range of sections.
 */
package com.example.schedule.util

import java.time.LocalTime

data class BigBlock(
    val index: Int,
    val fromSection: Int,
    val toSection: Int,
    val start: LocalTime,
    val end: LocalTime
) {
    /**
     * Sections 3 to 4 give "3-4".
     */
    fun sectionRange(): String = "$fromSection-$toSection"
}
