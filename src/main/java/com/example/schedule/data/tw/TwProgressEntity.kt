/*
 * Room row in tw_progress keyed by word, holding stability and difficulty values, rep and lapse
 * counts, answer totals and timestamps.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_progress")
data class TwProgressEntity(
    @PrimaryKey val word: String,
    val stability: Double,
    val difficulty: Double,
    val reps: Int,
    val lapses: Int,
    val lastReview: Long,
    val due: Long,
    val wrongTotal: Int,
    val correctTotal: Int,
    val firstSeenAt: Long,
    val lastSeenAt: Long
)
