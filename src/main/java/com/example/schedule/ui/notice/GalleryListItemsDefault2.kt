/*
 * Wraps a per-item key function in the index-based form; indices outside items throw.
 */
package com.example.schedule.ui.notice

// Maps a list index to the key of the item at that index.
class GalleryListItemsDefault2(
    private val items: List<*>,
    private val key: (Any?) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
