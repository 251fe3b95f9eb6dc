/*
 * Maps every element to null, whatever it is, for use as a selector.
 */
package com.example.schedule.ui.notice

object DeptChipKeyNull: (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		return null
	}
}
