/*
 * Adapts a key function that takes an index and an item into the index-only key lookup a lazy list
 * expects, and fetches the item itself.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Key of the archive department item at an index: the key lambda applied to the index and the item.
 */
internal class ArchiveDeptItemAt(
    private val key: (Int, DepartmentSite) -> Any,
    private val items: List<DepartmentSite>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
