/*
 * For any index, invoke always throws NullPointerException and never returns a value.
 */
package com.example.schedule.ui.notice

class DeptChipKeyThrow: (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		throw NullPointerException()
	}
}
