/*
 * Produces the key a lazy list uses for each row from the item itself, so a row keeps its identity
 * when the list changes around it. Kind selects the expected row type and the id field read from
 * it. Crash rows, feedback, comments, notifications and posts use id, and user rows use studentId.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusComment
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.data.campus.CampusNotification
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.CampusUserRow

/** Stable list key for an (index, item) pair; [kind] selects the item type. */
class CampusItemKeyFunction(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The index only needs to be an Int. The key never depends on position, so moving a row
        // does not change its key.
        p1 as Int
        return when (kind) {
            0 -> (p2 as CampusCrashRow).id
            // User rows are keyed by student id, as in kind 5.
            1 -> (p2 as CampusUserRow).studentId
            2 -> (p2 as CampusComment).id
            3 -> (p2 as CampusComment).id
            4 -> (p2 as CampusFeedbackRow).id
            5 -> (p2 as CampusUserRow).studentId
            6 -> (p2 as CampusPost).id
            7 -> (p2 as CampusPost).id
            8 -> (p2 as CampusNotification).id
            9 -> (p2 as CampusPost).id
            10 -> (p2 as CampusPost).id
            11 -> (p2 as CampusPost).id
            else -> (p2 as CampusPost).id
        }
    }
}
