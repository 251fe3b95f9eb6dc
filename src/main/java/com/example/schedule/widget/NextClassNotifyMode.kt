/*
 * What the ongoing next-class notification shows. Stored as the ordinal under
 * next_class_notify_mode; FULL is the default.
 */
package com.example.schedule.widget

enum class NextClassNotifyMode(val label: String) {
    FULL("课程、时间与教室"),
    COMPACT("仅课程与时间");

    companion object {
        /** The mode at a stored index; an unknown index gives FULL. */
        fun fromIndex(index: Int): NextClassNotifyMode = entries.getOrElse(index) { FULL }
    }
}
