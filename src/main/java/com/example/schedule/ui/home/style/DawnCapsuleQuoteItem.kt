/*
 * Renders a quote as a lazy-list item, routing its refresh request to the shared refreshQuote
 * action.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.funny.FunnyQuote

@Composable
internal fun LazyItemScope.DawnCapsuleQuoteItem(
    quote: FunnyQuote,
    actions: HomeStyleActions
) {
    DawnCapsuleQuote(quote, actions.onRefreshQuote)
}
