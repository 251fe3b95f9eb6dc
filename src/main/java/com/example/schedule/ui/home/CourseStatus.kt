/*
 * The live state of one course on the today page, judged against the clock by HomeViewModel:
 * finished, under way, starting within half an hour, or later.
 */
package com.example.schedule.ui.home

enum class CourseStatus {
    NOT_STARTED,
    UPCOMING,
    ONGOING,
    FINISHED
}
