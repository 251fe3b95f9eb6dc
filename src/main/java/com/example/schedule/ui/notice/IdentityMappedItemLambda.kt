/*
 * Looks up items[index] and maps it through NullKeyLambda, so valid indexes yield null.
 */
package com.example.schedule.ui.notice

/** 按下标取项，再交给 NullKeyLambda 求值（结果恒为 null）。*/
class NullMappedItemLambda(
    val items: List<Any?>,
) : (Int) -> Any? {
    val mapper: (Any?) -> Any? = NullKeyLambda
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
