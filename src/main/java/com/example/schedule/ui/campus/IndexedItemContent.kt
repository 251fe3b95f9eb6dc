/*
 * Adapts an index-only callback so that itemContent receives both the index and the post stored at
 * that index.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost

private class IndexedItemContent(
    private val itemContent: CampusItemKeyFunction,
    private val items: List<CampusPost>
) : (Int) -> Any? {
    override fun invoke(index: Int) = itemContent(index, items[index])
}
