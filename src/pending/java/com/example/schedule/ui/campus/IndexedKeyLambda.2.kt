/*
 * Maps any index of items to null; an index outside the list throws instead.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost

private class IndexedKeyLambda(private val items: List<CampusPost>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is reported.
        items[index]
        return null
    }
}
