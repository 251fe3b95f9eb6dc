package com.example.schedule.ui.imports

import com.example.schedule.data.db.CourseEntity

/**
 * 课表预览项：课程、是否选中、是否冲突。
 */
data class PreviewItem(
    val course: CourseEntity,
    val selected: Boolean,
    val conflict: Boolean,
)
