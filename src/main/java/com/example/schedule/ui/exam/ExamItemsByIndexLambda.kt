/*
 * Turns an index into a value by looking up the item at that index and passing it through
 * transform.
 */
package com.example.schedule.ui.exam

import kotlin.jvm.internal.Lambda

// Maps a lazy list index to the item at that position and applies the given selector.
class ExamItemsByIndexLambda(
    val items: List<Any?>,
    val transform: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * An index outside items throws from the list lookup before transform runs.
     */
    override fun invoke(p1: Int): Any? = transform(items[p1])
}
