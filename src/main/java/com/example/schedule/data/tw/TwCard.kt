/*
 * Holds one word's review scheduling: stability, difficulty, counts and due time.
 */
package com.example.schedule.data.tw

data class TwCard(
    val stability: Double,
    val difficulty: Double,
    val reps: Int,
    val lapses: Int,
    val lastReview: Long,
    val due: Long
)
