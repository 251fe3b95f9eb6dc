/*
 * Room row for the memo table; an id of 0 lets the database assign one on insert, and createdAt
 * defaults to construction time in milliseconds.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "memo")
data class MemoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val content: String,
    val deadline: Long? = null,
    val isDone: Boolean = false,
    val isHomework: Boolean = false,
    val linkedCourseId: Long? = null,
    val createdAt: Long = System.currentTimeMillis()
)
