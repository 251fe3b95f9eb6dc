/*
 * Reads the item at index, then maps it through NullItemMapper, giving null.
 */
package com.example.schedule.ui.notice

private class IndexedNullMapper(
    private val items: List<Any?>
) : (Int) -> Any? {
    private val mapper = NullItemMapper

    override fun invoke(index: Int): Any? = mapper(items[index])
}
