/*
 * Casts the argument to an Int index, so a non-Int throws; fetches that book and passes it to
 * BookItemKeyLambda, so every row's content type is null.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBook

internal class IndexedItemKeyLambda(private val items: List<TwBook>) : (Any?) -> Any? {
    private val transform: (Any?) -> Any? = BookItemKeyLambda
    override fun invoke(p1: Any?): Any? { val item = items[p1 as Int]; return transform.invoke(item) }
}
