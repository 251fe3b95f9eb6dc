/*
 * Works like ArcadeKeyedItems with the block fixed to ArcadeNoKeyLambda, so every valid index
 * yields null.
 */
package com.example.schedule.ui.arcade

import kotlin.jvm.internal.Lambda

class ArcadeDefaultKeyItems(
    val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    val block: (Any?) -> Any? = ArcadeNoKeyLambda

    override operator fun invoke(index: Int): Any? = block.invoke(items.get(index))
}
