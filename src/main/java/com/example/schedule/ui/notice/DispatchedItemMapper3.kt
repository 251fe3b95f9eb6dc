/*
 * Maps an index to whatever the dispatcher returns for the item stored there.
 */
package com.example.schedule.ui.notice

private class DispatchedItemMapper3(
    private val items: List<Any?>,
    private val dispatcher: NoticeLambdaDispatcher
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return dispatcher(items[index])
    }
}
