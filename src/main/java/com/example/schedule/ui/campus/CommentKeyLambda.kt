/*
 * Adapts a key function taking index and comment into an index-only lambda by looking up the
 * comment first.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusComment

private class CommentKeyLambda(
    private val itemContent: CampusItemKeyFunction,
    private val items: List<CampusComment>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(index, items[index])
}
