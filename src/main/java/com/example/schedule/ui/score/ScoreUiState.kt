/*
 * Holds a snapshot of the score screen's state and derives the visible list on demand. The list is
 * filtered by semester first, then sorted.
 */
package com.example.schedule.ui.score

import com.example.schedule.data.db.ScoreEntity

data class ScoreUiState(
    val scores: List<ScoreEntity>,     // 全部本地成绩（含所有学期）
    val semesters: List<Pair<String, String>>,
    val selectedSemester: String?,
    val sort: ScoreSort,
    val syncState: SyncState,
    val errorMessage: String?,
    val username: String
) {
    /** 按当前学期 + 排序过的成绩视图（纯前端衍生；不会触发请求） */
    fun filteredScores(): List<ScoreEntity> {
        // A null selectedSemester means records from every semester are kept.
        val base = scores.filter { selectedSemester == null || it.semester == selectedSemester }
        return when (sort) {
            // DEFAULT keeps the stored order. The sorted branches are stable, so records with
            // equal scores also keep that order.
            ScoreSort.DEFAULT -> base
            // 升序（低->高）；NULLS LAST 表示数值型在前、无数值型在后
            ScoreSort.SCORE_ASC -> base.sortedBy { it.numericScore ?: Double.MAX_VALUE }
            // 降序（高->低）；无数值型在后
            ScoreSort.SCORE_DESC -> base.sortedByDescending { it.numericScore ?: -Double.MAX_VALUE }
        }
    }
}
