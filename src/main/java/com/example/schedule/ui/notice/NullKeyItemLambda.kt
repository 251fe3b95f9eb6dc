/*
 * Works like an index-to-value mapping whose mapper is fixed to NullItemKey, so any index within
 * items yields null.
 */
package com.example.schedule.ui.notice

import kotlin.jvm.functions.Function1

private class NullKeyItemLambda(private val items: List<Any?>) : Function1<Int, Any?> {
    private val mapper: (Any?) -> Any? = NullItemKey

    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
