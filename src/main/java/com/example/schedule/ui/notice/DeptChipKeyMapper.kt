/*
 * Looks up items[index] and passes it to DeptChipKeyNull, so the result is null.
 */
package com.example.schedule.ui.notice

class DeptChipKeyMapper(val items: List<Any?>): (Int) -> Any? {
	val keySelector: (Any?) -> Any? = DeptChipKeyNull

	override fun invoke(index: Int): Any? {
		return keySelector(items[index])
	}
}
