/*
 * Content-type callback that ignores item values; items[index] still throws for an out-of-range
 * index.
 */
package com.example.schedule.ui.campus

// Content type for an indexed lazy list: every item has the same (null) type.
class IndexedContentTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
