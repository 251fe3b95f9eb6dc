/*
 * Looks up the course at each index, throwing when out of range, and returns whatever mapper
 * builds from both.
 */
package com.example.schedule.ui.home

// itemsIndexed 的 key：把下标和对应课程交给 key 映射
internal class ItemsKeyLambda(
    private val mapper: (index: Int, item: CourseWithStatus) -> Any,
    private val courses: List<CourseWithStatus>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return mapper(index, courses[index])
    }
}
