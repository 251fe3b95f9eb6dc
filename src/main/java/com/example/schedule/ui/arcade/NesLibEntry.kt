/*
 * Plain holder of three strings, with data-class equality, hashing and copy.
 */
package com.example.schedule.ui.arcade

data class NesLibEntry(
    val file: String,
    val name: String,
    val desc: String
)
