package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

// ===================== 聚合记录 =====================

@Entity(tableName = "tw_day")
data class TwDayEntity(
    @PrimaryKey val epochDay: Long,
    val newCount: Int,
    val reviewCount: Int,
    val wrongCount: Int,
    val spendMs: Long,
    val sessions: Int
)
