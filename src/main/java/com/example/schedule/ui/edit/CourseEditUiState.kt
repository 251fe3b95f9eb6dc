/*
 * Holds the edit screen's field values and derives whether they pass the range and order checks.
 */
package com.example.schedule.ui.edit

/** 编辑页可编辑字段 */
data class CourseEditUiState(
    val courseId: Long,
    val name: String,
    val teacher: String,
    val location: String,
    val dayOfWeek: Int,
    /** 1-based */
    val startSection: Int,
    val endSection: Int,
    val startWeek: Int,
    val endWeek: Int,
    val weekType: Int,
    val colorIndex: Int,
    val remark: String,
    val loaded: Boolean,
) {
    /** 名称非空，节次 1..10、周次 1..30，且起始不大于结束 */
    val isValid: Boolean
        get() {
            if (name.isBlank()) return false
            if (startSection !in 1..10 || endSection !in 1..10) return false
            // Order is checked only once both sections are in range, so start 5 and end 3 passes
            // the range check and fails here.
            if (startSection > endSection) return false
            if (startWeek !in 1..30 || endWeek !in 1..30) return false
            if (startWeek > endWeek) return false
            return true
        }
}
