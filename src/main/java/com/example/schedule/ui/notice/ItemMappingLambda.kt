/*
 * Turns a list index into the mapper's result for the item stored at that index.
 */
package com.example.schedule.ui.notice

import kotlin.jvm.functions.Function1

private class ItemMappingLambda(private val items: List<Any>, private val mapper: (Any) -> Any?) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
