/*
 * Maps a list index to its element, passed through LiarGameItemsDefault1.INSTANCE.
 */
package com.example.schedule.ui.liar

class LiarGameItemTransform(val list: List<*>) : (Int) -> Any? {
    val transform: (Any?) -> Any? = LiarGameItemsDefault1.INSTANCE

    override operator fun invoke(index: Int): Any? {
        return transform(list.get(index))
    }
}
