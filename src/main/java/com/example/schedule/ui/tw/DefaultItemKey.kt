/*
 * Key transform that ignores its argument and returns null for every item.
 */
package com.example.schedule.ui.tw

// 默认 contentType 函数：始终返回 null（LazyList 默认行为）。
internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null


}
