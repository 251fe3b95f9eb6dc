/*
 * Turns an item-only key function into an index lookup for a lazy container, and an out-of-range
 * index throws at the list access.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Key of the department picker item at an index: the key lambda applied to the item.
 */
internal class DeptPickerItemContent(
    private val items: List<DepartmentSite>,
    private val key: (DepartmentSite) -> Any,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
