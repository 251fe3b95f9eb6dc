/*
 * Room row in table tw_session holding a payload string; id defaults to 1.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_session")
data class TwSessionEntity(
    @PrimaryKey val id: Int = 1,
    val payload: String,
    val updatedAt: Long,
)
