/*
 * Supplies lazy-list item keys from each course's id and ignores the index, so keys stay stable
 * when the order changes.
 */
package com.example.schedule.ui.home.style

import com.example.schedule.ui.home.CourseWithStatus

/**
 * 课程列表项 key（按课程 id）：入参为列表索引与课程状态，返回课程 id。
 */
class CourseKeySelector : (Int, CourseWithStatus) -> Any {
    override fun invoke(p1: Int, p2: CourseWithStatus): Any {
        val item = p2
        return item.course.id
    }
}
