/*
 * Every valid index gets the same null content type, whichever course sits at that position.
 */
package com.example.schedule.ui.home.style

import com.example.schedule.ui.home.CourseWithStatus

/** Content type for [index]: the course is looked up, but no type is given. */
private class CourseKeyLambda(
    private val keys: List<CourseWithStatus>,
) : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? {
        keys[index]
        return null
    }
}
