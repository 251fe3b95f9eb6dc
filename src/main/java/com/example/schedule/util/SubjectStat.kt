package com.example.schedule.util

import java.time.YearMonth

/** 单个科目的汇总。 */
data class SubjectStat(
    val name: String,
    val color: Long,
    /** 该科目累计上课课时（一节=1）。 */
    val hours: Int,
    /** 实际上课的“课次”总数。 */
    val sessions: Int,
    /** 每周上课节数：key=周次，value=该周上课节数 */
    val weeklyHours: Map<Int, Int>,
    /** 每月上课节数：key=YearMonth，value=该月上课节数 */
    val monthlyHours: Map<YearMonth, Int>,
    /** 全部上课记录（按日期升序）。 */
    val records: List<SessionRecord>,
)
