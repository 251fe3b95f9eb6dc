/*
 * Immutable value holding one quote's text, category, emoji and attribution.
 */
package com.example.schedule.data.funny

data class FunnyQuote(
    val content: String,
    val category: String,
    val emoji: String,
    val from: String,
    val fromWho: String?
)
