/*
 * Reads the item at index, then maps it through NullItemMapper3, giving null.
 */
package com.example.schedule.ui.notice

private class IndexedNullMapper3(
    private val items: List<Any?>
) : (Int) -> Any? {
    private val mapper = NullItemMapper3

    override fun invoke(index: Int): Any? = mapper(items[index])
}
