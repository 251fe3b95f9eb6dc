/*
 * Maps a row's index and item to a list key according to a fixed mode number; each mode casts the
 * item to the type it expects, so a mismatched item throws ClassCastException.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem

/** Produces stable lazy-list keys for notice, download and department-site rows. */
class NoticeKeyExtractor(private val mode: Int) : (Int, Any) -> Any {
    override fun invoke(index: Int, item: Any): Any = when (mode) {
        0 -> (item as NoticeListItem).id
        1 -> (item as NoticeListItem).id
        2 -> (item as NoticeListItem).id
        3, 4, 5 -> {
            val record = (item as NoticeDownloadsViewModel.Row).record
            record.id + "_" + record.name + "_" + record.path
        }
        // Mode 6 appends the index, so the same record at another position gets a different key.
        6 -> (item as NoticeDownloadsViewModel.Row).record.id.toString() + "#" + index
        7 -> (item as DepartmentSite).id
        8 -> (item as NoticeListItem).id
        else -> (item as NoticeListItem).id
    }
}
