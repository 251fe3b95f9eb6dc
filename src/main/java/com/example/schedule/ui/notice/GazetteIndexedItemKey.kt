/*
 * Returns null for every index, but only after looking up items[index], which throws when out of
 * range.
 */
package com.example.schedule.ui.notice

class GazetteIndexedItemKey(private val items: List<Any?>): (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		items[index]
		// Every row shares the same (null) content type.
		return null
	}
}
