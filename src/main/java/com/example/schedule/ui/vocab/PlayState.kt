/*
 * Immutable play status with display text, a Float progress and a sentence flag; being a data
 * class, it compares by value.
 */
package com.example.schedule.ui.vocab

data class PlayState(val text: String, val progress: Float, val sentence: Boolean)
