/*
 * Holds statistics screen state: a loading flag, per-day entries, aggregate counts, total
 * milliseconds and streak.
 */
package com.example.schedule.ui.anchor

data class TwStatsUi(
    val loading: Boolean,
    val days: List<com.example.schedule.data.tw.TwDayEntity>,
    val learned: Int,
    val wrong: Int,
    val totalMs: Long,
    val sessions: Int,
    val mastered: Int,
    val favorite: Int,
    val streak: Int,
)
