/*
 * Holds four navigation glass settings, each with a fixed default integer.
 */
package com.example.schedule.data.settings

data class NavGlassMigrationValues(
    val style: Int = 7,
    val opacity: Int = 74,
    val frost: Int = 89,
    val liquid: Int = 50,
)
