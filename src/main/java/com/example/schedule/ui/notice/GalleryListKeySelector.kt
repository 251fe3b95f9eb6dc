/*
 * The wrapped default returns null for any item, so every index maps to null.
 */
package com.example.schedule.ui.notice

// Maps a list index to the content type of the item at that index.
class GalleryListKeySelector(private val items: List<*>) : (Int) -> Any? {
    private val contentType: (Any?) -> Any? = GalleryListItemsDefault1.INSTANCE

    override fun invoke(index: Int) = contentType(items[index])
}
