/*
 * One shared stateless instance returns null for every item, so no item gets a content type.
 */
package com.example.schedule.ui.notice

// Default content type for gallery items: always null.
class GalleryListItemsDefault1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = GalleryListItemsDefault1()
    }
}
