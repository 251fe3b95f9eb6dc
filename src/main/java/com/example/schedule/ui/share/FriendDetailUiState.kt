package com.example.schedule.ui.share

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.SharedScheduleEntity
import java.time.LocalDate

/** 好友课表页的视图状态。 */
data class FriendDetailUiState(
    val friend: SharedScheduleEntity?,
    val friendCourses: List<CourseEntity>,
    val myCourses: List<CourseEntity>,
    val week: Int,
    val currentWeek: Int,
    val tab: Int,
    val semesterStart: LocalDate,
    val totalWeeks: Int,
)
