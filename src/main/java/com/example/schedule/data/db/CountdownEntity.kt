/*
 * Room table countdown; an id of 0 lets the insert assign a new key, and createdAt defaults to the
 * current epoch milliseconds.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "countdown")
public data class CountdownEntity(
  @PrimaryKey(autoGenerate = true)
  public val id: Long = 0,
  public val title: String,
  public val targetDate: Long,
  public val isActive: Boolean = true,
  public val createdAt: Long = System.currentTimeMillis(),
)
