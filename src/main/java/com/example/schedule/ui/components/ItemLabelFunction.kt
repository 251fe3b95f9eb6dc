package com.example.schedule.ui.components

/** Passes the item under the first wheel to [callback]. */
internal fun <T> forWheelCallback(
    items: List<T>,
    callback: (T) -> Unit
): (IntArray) -> Unit = { indices ->
    callback(items[indices[0]])
}

/** Label from [labelFunction], or the item count ("共 N 档") when it gives none. */
internal fun <T> wheelCountLabel(
    items: List<T>,
    labelFunction: ((T) -> String?)?
): (IntArray) -> String = { indices ->
    labelFunction?.invoke(items[indices[0]]) ?: "共 ${items.size} 档"
}

/** Label of the item under the first wheel. */
internal fun <T> wheelItemLabel(
    items: List<T>,
    labelFunction: (T) -> String
): (IntArray) -> String = { indices ->
    labelFunction(items[indices[0]])
}
