/*
 * Reads the item at index, then maps it through NullItemMapper2, giving null.
 */
package com.example.schedule.ui.notice

private class IndexedNullMapper2(
    private val items: List<Any?>
) : (Int) -> Any? {
    private val mapper = NullItemMapper2

    override fun invoke(index: Int): Any? = mapper(items[index])
}
