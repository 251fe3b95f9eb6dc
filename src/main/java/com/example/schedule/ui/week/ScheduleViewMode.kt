/*
 * The three ways the week screen shows the timetable: the week grid, the time axis and the whole
 * term. The setting week_view_mode stores the ordinal, so the order is the stored format.
 */
package com.example.schedule.ui.week

enum class ScheduleViewMode {
    WEEK,
    TIME_AXIS,
    TERM
}
