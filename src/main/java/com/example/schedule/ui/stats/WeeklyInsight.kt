/*
 * Holds one week's study hour summary, including the busiest day and daily average.
 */
package com.example.schedule.ui.stats

internal data class WeeklyInsight(
    val weekHours: Int,                    // 本周学习总时长（小时）
    val busiestDay: String,               // 最忙的一天（星期几）
    val busiestDayHours: Int,             // 最忙那天的学习时长
    val dailyAvg: Float,                  // 日均学习时长
)
