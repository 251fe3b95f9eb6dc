/*
 * Computes summary statistics for the given score records. summarize derives one list of records
 * that have a numeric score, and that list feeds both the weighted average and the passed credit.
 * GPA and total credit read the raw list instead. Each call returns a new immutable result and
 * shares no state.
 */
package com.example.schedule.ui.score

import com.example.schedule.data.db.ScoreEntity

/**
 * 整体统计（基于传入的成绩列表）。
 * - 加权平均分 = Σ(分数×学分) / Σ(学分)；学分和为 0 时回退[简单均分]；无数值成绩则 null
 * - GPA = Σ(绩点×学分) / Σ(学分)（仅 gradePoint > 0 的课）；同样支持回退
 * - totalCredit = 全部课程学分之和
 * - passedCredit = 已修学分（数值分 >= 60 的课程学分之和）
 */
data class ScoreStats(
    val weightedAvg: Double?,
    val gpa: Double?,
    val totalCredit: Double,
    val courseCount: Int,
    val passedCredit: Double
) {
    companion object {
        /**
         * An empty list gives null average, null GPA, zero credits and a count of 0.
         */
        fun summarize(scores: List<ScoreEntity>): ScoreStats {

            // 数值分（用于加权平均）：有数值分即纳入（0 分是真实成绩）
            val numericList = scores.map { it to it.numericScore }
                .filter { (_, v) -> v != null }
                .map { (c, v) -> c to v!!.toDouble() }

            // —— 加权平均 ——
            val sumCredit = numericList.sumOf { (c, _) -> c.credit }
            // For example, scores 90 (credit 2) and 60 (credit 1) give (180 + 60) / 3 = 80.0. If
            // every credit is 0, the plain mean is used instead.
            val weighted = if (sumCredit > 0) {
                numericList.sumOf { (c, v) -> v * c.credit } / sumCredit
            } else if (numericList.isNotEmpty()) {
                numericList.sumOf { (_, v) -> v } / numericList.size
            } else null

            // —— GPA：直接用原始绩点（gradePoint > 0 即纳入，权重 = 学分）——
            val gpaSource = scores.filter { it.gradePoint > 0 }
            val sumCreditGpa = gpaSource.sumOf { it.credit }
            // For example, gradePoint 4.0 with credit 3 and gradePoint 2.0 with credit 1 give (12
            // + 2) / 4 = 3.5. Records with gradePoint 0 or below never count.
            val gpa = if (sumCreditGpa > 0) {
                gpaSource.sumOf { it.gradePoint * it.credit } / sumCreditGpa
            } else if (gpaSource.isNotEmpty()) {
                gpaSource.sumOf { it.gradePoint } / gpaSource.size
            } else null

            // —— 已修学分 ——
            // 等级制通过的成绩文本
            val passGrades = setOf("优", "良", "中", "及格", "通过", "合格", "免修", "免考")
            // 正常成绩：>=60 计入
            val creditPassed = numericList.filter { (_, v) -> v >= 60 }
            val creditFromNumeric = creditPassed.sumOf { (c, _) -> c.credit }

            // 无数值分的等级制通过课只计数，不计入学分
            val gradePassedCount = scores.count { it.numericScore == null && it.score in passGrades }
            val chineseGradePassedCredit = 0.0

            val passed = creditFromNumeric + chineseGradePassedCredit
            // Total credit counts every record, whatever its score or gradePoint, so passed credit
            // can never exceed total credit as long as credits are non-negative.
            val total = scores.sumOf { it.credit }

            return ScoreStats(
                weightedAvg = weighted,
                gpa = gpa,
                totalCredit = total,
                courseCount = scores.size,
                passedCredit = passed
            )
        }
    }
}
