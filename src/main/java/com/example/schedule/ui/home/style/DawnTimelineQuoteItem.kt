/*
 * Adds a quote card item only when quote is non-null; a null quote adds no item.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope

import com.example.schedule.data.funny.FunnyQuote

internal fun LazyListScope.dawnTimelineQuoteItem(
    quote: FunnyQuote?
) {
    quote?.let {
        item { DawnQuoteCard(it) }
    }
}
