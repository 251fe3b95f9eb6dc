/*
 * Maps a lazy-list index to its content type by reading the element at that index and passing it
 * to a shared function.
 */
package com.example.schedule.ui.week

// Path: com/example/schedule/ui/week/TermOverviewItemLookup.kt
// 按下标取出列表项，再交给默认的 contentType 函数
class TermOverviewItemLookup(
    items: ArrayList<Any?>,
) : (Int) -> Any? {
    private val contentType: (Any?) -> Any?
        = TermOverviewItemKey
    private val items: List<Any?> = items

    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException before contentType runs.
        return contentType(items[index])
    }
}
