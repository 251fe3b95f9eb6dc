/*
 * Returns mapper's result for items[index]; an out-of-range index throws.
 */
package com.example.schedule.ui.notice

/** 按下标取项，再交给 mapper 求值。*/
class MappedItemLambda(
    val items: List<Any?>,
    val mapper: ItemMapper,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
