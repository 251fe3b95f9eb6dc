/*
 * Room row of the shared_schedule table; id 0 lets SQLite assign the key, and createdAt defaults
 * to construction time and orders all().
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shared_schedule")
public data class SharedScheduleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val semesterId: String = "",
    val semesterName: String = "",
    val payload: String,
    val createdAt: Long = System.currentTimeMillis(),
)
