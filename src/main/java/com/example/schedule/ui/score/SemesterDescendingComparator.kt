/*
 * Orders scores newest semester first by comparing semester values with arguments swapped.
 */
package com.example.schedule.ui.score

import com.example.schedule.data.db.ScoreEntity

class SemesterDescendingComparator : Comparator<ScoreEntity> {
    override fun compare(a: ScoreEntity, b: ScoreEntity): Int {
        return compareValues(b.semester, a.semester)
    }
}
