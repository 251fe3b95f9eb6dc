/*
 * A key function for term overview items that always returns null, whatever the item.
 */
package com.example.schedule.ui.week

import kotlin.jvm.internal.Lambda

object TermOverviewItemKey : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = null
}
