/*
 * Looks up the item at an index and hands it to the default content-type function, which gives
 * null for every valid index, while an out-of-range index throws.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Content type of the department picker item at an index: the default content type applied to
 * the item.
 */
internal class DeptPickerItemAt(
    private val items: List<DepartmentSite>,
) : (Int) -> Any? {
    private val contentType: (Any?) -> Any? = DeptPickerItemKeyNone

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
