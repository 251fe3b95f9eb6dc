/*
 * Defines the row stored in the exam table. An id of 0 marks an unsaved exam, because the insert
 * SQL turns 0 into NULL so SQLite picks the id.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exam")
data class ExamEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	val courseName: String,
	val examDate: Long,
	val location: String = "",
	val seat: String = "",
	val remark: String = "",
)
