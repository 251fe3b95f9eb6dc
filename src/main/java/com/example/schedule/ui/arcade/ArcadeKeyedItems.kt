/*
 * Turns a per-item function into a per-index one. An out-of-range index makes List.get throw.
 */
package com.example.schedule.ui.arcade

import kotlin.jvm.internal.Lambda

/** 按下标取出列表项，再交给 block 计算结果。 */
class ArcadeKeyedItems(
    val items: List<Any?>,
    val block: (Any?) -> Any?,
) : Lambda<Any?>(1), (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = block.invoke(items.get(index))
}
