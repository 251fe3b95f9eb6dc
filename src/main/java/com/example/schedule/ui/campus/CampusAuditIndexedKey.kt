/*
 * Gives every row a null content type, so all rows count as one type; the lookup still throws on
 * an out-of-range index.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusFeedbackRow

/**
 * itemsIndexed 的 contentType：取出对应元素，类型一律为 null。
 */
class CampusAuditIndexedKey(
 private val items: List<CampusFeedbackRow>,
) : Function1<Int, Any?> {
 override fun invoke(index: Int): Any? {
 items[index]
 return null
 }
}
