/*
 * The score list's sort order (its chip label and the order cycleSort steps through) and the
 * score sync's phases (idle, logging in, fetching, done).
 */
package com.example.schedule.ui.score

/** 成绩排序：默认（教务返回顺序）、分数升序、分数降序。 */
enum class ScoreSort(val label: String) {
    DEFAULT("默认排序"),
    SCORE_ASC("分数升序"),
    SCORE_DESC("分数降序"),
}

/** 成绩同步阶段。 */
enum class SyncState { IDLE, LOGGING, FETCHING, DONE }
