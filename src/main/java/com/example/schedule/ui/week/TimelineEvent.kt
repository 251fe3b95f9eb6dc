/*
 * Models the timeline as a sealed set of course and rest entries, each with a start and end time
 * and a height fixed by its kind. A course is always 96. A rest is 54 or 40 depending on its
 * minutes.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity
import java.time.LocalTime

sealed class TimelineEvent {
    abstract val end: LocalTime

    /** 该事件在时间轴上占用的高度。 */
    abstract val height: Int

    abstract val start: LocalTime

    /**
     * 时间轴上的一条课程事件。
     * @param course 对应的课程。
     * @param start 起始时刻。
     * @param end 结束时刻。
     */
    data class Course(
        val course: CourseEntity,
        override val start: LocalTime,
        override val end: LocalTime,
    ) : TimelineEvent() {
        override val height: Int
            get() = 96
    }

    /**
     * 时间轴上的一段休息。
     * @param label 标签。
     * @param emoji 图标字符串。
     * @param minutes 时长（分钟）。
     */
    data class Rest(
        val label: String,
        val emoji: String,
        val minutes: Long,
        override val start: LocalTime,
        override val end: LocalTime,
    ) : TimelineEvent() {
        /**
         * Reads minutes as given rather than deriving it from start and end, so 90 minutes gives
         * 54 and 89 minutes gives 40.
         */
        override val height: Int
            get() = if (minutes >= 90L) 54 else 40
    }
}
