/*
 * Immutable value holder: an index, three float settings and one boolean flag.
 */
package com.example.schedule.ui.theme

data class PhotoInput(
    val index: Int,
    val visibility: Float,
    val blur: Float,
    val shift: Float,
    val guard: Boolean
)
