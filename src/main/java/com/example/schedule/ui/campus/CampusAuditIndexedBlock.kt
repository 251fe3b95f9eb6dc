/*
 * Adapts a two-argument key function to the index-only form an indexed lazy list expects, fetching
 * the row at that index and passing both to block.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusFeedbackRow

/**
 * itemsIndexed 的 key：把下标与对应元素交给 [block] 求出该行的 key。
 */
class CampusAuditIndexedBlock(
 private val block: CampusItemKeyFunction,
 private val items: List<CampusFeedbackRow>,
) : Function1<Int, Any?> {
 override fun invoke(index: Int): Any? {
 val row = items[index]
 return block.invoke(index, row)
 }
}
