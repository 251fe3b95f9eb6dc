/*
 * Room row in tw_marks, one per word: favorite and mastered flags, a note and an update time.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_marks")
data class TwMarkEntity(
    @PrimaryKey val word: String,
    val favorite: Boolean = false,
    val mastered: Boolean = false,
    val note: String = "",
    val updatedAt: Long = 0L
)
