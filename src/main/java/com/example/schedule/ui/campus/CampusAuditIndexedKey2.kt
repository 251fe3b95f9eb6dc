/*
 * Content type for the second list: null for every row, while the lookup still throws on an
 * out-of-range index.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusFeedbackRow

/**
 * 第二个 itemsIndexed 的 contentType：取出对应元素，类型一律为 null。
 */
class CampusAuditIndexedKey2(
 private val items: List<CampusFeedbackRow>,
) : Function1<Int, Any?> {
 override fun invoke(index: Int): Any? {
 items[index]
 return null
 }
}
