/*
 * Maps a selection to its item and forwards that item to callback.
 */
package com.example.schedule.ui.settings

/** Passes the item at the first selected index to [callback]; mode 0 returns Unit, otherwise the callback's String. */
class IndexedItemHandler(
    private val mode: Int,
    private val items: List<Any?>,
    private val callback: Function1<Any?, Any?>
) : Function1<IntArray, Any?> {
    /**
     * Only sel[0] is used, so an empty array throws. Any mode other than 0 casts the callback's
     * result to String and throws if it is anything else.
     */
    override fun invoke(sel: IntArray): Any? = when (mode) {
        0 -> { callback.invoke(items[sel[0]]); Unit }
        else -> callback.invoke(items[sel[0]]) as String
    }
}
