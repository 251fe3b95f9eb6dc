/*
 * Resolves a lazy-list index to its entry in items and returns the key transform computes.
 */
package com.example.schedule.ui.exam

// Maps a list index to the key of the item at that index.
internal class ExamListItemTransform(
    private val items: List<Any>,
    private val transform: ExamListItemLambda
) : (Int) -> Any {
    override fun invoke(index: Int): Any = transform(items[index])
}
