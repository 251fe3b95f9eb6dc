/*
 * Same adapter for the second indexed list: fetches the row at the given index and passes the
 * index and row to block to get its key.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusFeedbackRow

/**
 * 第二个 itemsIndexed 的 key：把下标与对应元素交给 [block] 求出该行的 key。
 */
class CampusAuditIndexedBlock2(
 private val block: CampusItemKeyFunction,
 private val items: List<CampusFeedbackRow>,
) : Function1<Int, Any?> {
 override fun invoke(index: Int): Any? {
 val row = items[index]
 return block.invoke(index, row)
 }
}
