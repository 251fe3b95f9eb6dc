/*
 * Reports a null content type for every archive department item.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Content type of the archive department item at an index; the items have no content type.
 */
internal class ArchiveDeptItemTypeLookup(
    private val items: List<DepartmentSite>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index is still read first, so an out-of-range index throws before null is returned.
        items[index]
        return null
    }
}
