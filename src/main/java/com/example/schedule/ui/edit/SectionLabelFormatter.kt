/*
 * Turns an Int into the label text kind selects. The labels are plain week labels, week labels
 * marked as start or end, section labels, or a section's start and end time taken from ClassTime.
 * An unknown kind returns Unit instead of text.
 */
package com.example.schedule.ui.edit

import com.example.schedule.util.ClassTime

class SectionLabelFormatter(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> "第 ${value as Int} 周"
        1 -> "第 ${value as Int} 周起"
        2 -> "第 ${value as Int} 周"
        3 -> "第 ${value as Int} 周止"
        4 -> "第 ${value as Int} 节"
        5 -> {
            val section = value as Int
            // Kind 5 looks up times for any section without checking the range first.
            val start = ClassTime.getSectionStart(section)
            val end = ClassTime.getSectionEnd(section)
            "$start – $end"
        }
        6 -> "第 ${value as Int} 节"
        7 -> {
            // Sections with a known timetable show their time range.
            val section = value as Int
            // Only sections 1..10 get a time range. For example, section 11 falls back to its
            // section label.
            if (section in 1..10) {
                val start = ClassTime.getSectionStart(section)
                val end = ClassTime.getSectionEnd(section)
                "$start – $end"
            } else {
                "第 $section 节"
            }
        }
        else -> Unit
    }
}
