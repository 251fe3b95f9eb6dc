/*
 * Holds the share screen's state as one immutable value, so any change is made by building a new
 * instance.
 */
package com.example.schedule.ui.share

import com.example.schedule.data.db.CourseEntity
import java.time.LocalDate

/**
 * 分享页的整体 UI 状态：当前学期、全部好友、我的课程、学期起始日、总周数、当前周。
 */
data class ShareUiState(
    val friends: List<FriendSummary>,
    val myName: String,
    val currentSemesterId: String,
    val currentSemesterName: String,
    val myCourses: List<CourseEntity>,
    val semesterStart: LocalDate,
    val totalWeeks: Int,
    val currentWeek: Int,
    /** My share code ("SCH1:"…) for this state, as ShareViewModel encodes it. */
    val myShareCode: String = "",
) {
    /**
     * withMyName gives the same result as state.copy(myName = myName). Every other field,
     * including both lists, is reused by reference rather than copied.
     */
    companion object {
        /** 只替换名字这一个字段，其余字段原样保留。 */
        fun withMyName(state: ShareUiState, myName: String) =
            ShareUiState(
                friends = state.friends,
                myName = myName,
                currentSemesterId = state.currentSemesterId,
                currentSemesterName = state.currentSemesterName,
                myCourses = state.myCourses,
                semesterStart = state.semesterStart,
                totalWeeks = state.totalWeeks,
                currentWeek = state.currentWeek
            )
    }
}
