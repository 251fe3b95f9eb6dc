/*
 * Resolves a lazy-list index to its entry and passes it to ExamNullLambda, so every index yields
 * null.
 */
package com.example.schedule.ui.exam

// Maps a list index to the content type of the item at that index.
internal class ExamContentTypeTransform(private val items: List<Any>) : (Int) -> Any? {
    private val transform = ExamNullLambda
    override fun invoke(index: Int): Any? = transform(items[index])
}
