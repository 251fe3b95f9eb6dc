/*
 * Room entity for one row of the semester table, keyed by semesterId, with name and start date
 * defaulting when omitted.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "semester")
data class SemesterEntity(
    @PrimaryKey
    val semesterId: String,
    val semesterName: String = "",
    val startDate: String = ""
)
