/*
 * Room key-value table tw_meta, where each key holds one string value.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_meta")
data class TwMetaEntity(
    @PrimaryKey val key: String,
    val value: String
)
