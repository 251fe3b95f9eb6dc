/*
 * Pairs one shared schedule entity with three counts; equality compares all four fields.
 */
package com.example.schedule.ui.share

import com.example.schedule.data.db.SharedScheduleEntity

data class FriendSummary(
    val entity: SharedScheduleEntity,
    val courseCount: Int,
    val freeCount: Int,
    val overlapCount: Int
)
