/*
 * Index-based content-type lambda that always returns null, though reading the list still throws
 * for an out-of-range index.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusComment

private class CommentTypeLambdaAlt(
    private val items: List<CampusComment>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Comment rows have no content type
        return null
    }
}
