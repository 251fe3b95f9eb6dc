/*
 * Reads the course at each index, so an out-of-range index throws, then returns null.
 */
package com.example.schedule.ui.home

// itemsIndexed 的 contentType：按下标取课程，不区分类型，恒为 null
internal class ItemsIndexedLambda(
    private val courses: List<CourseWithStatus>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        courses[index]
        return null
    }
}
