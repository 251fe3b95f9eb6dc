/*
 * Adapts a key function taking an index and a course into an index-only form by reading the course
 * from items at that index.
 */
package com.example.schedule.ui.home.style

import com.example.schedule.ui.home.CourseWithStatus

/** Item key for [index], built from the course at that position. */
private class IndexedItemContentLambda(
    private val key: (Int, CourseWithStatus) -> Any,
    private val items: List<CourseWithStatus>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
