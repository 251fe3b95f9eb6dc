/*
 * Resolves a lazy-list index to its entry in items and returns whatever ExamNullKey yields for it.
 */
package com.example.schedule.ui.exam

// Maps a list index to the content type of the item at that index.
internal class ExamKeyItemTransform(private val items: List<Any>) : (Int) -> Any? {
    private val transform = ExamNullKey
    override fun invoke(index: Int): Any? = transform(items[index])
}
