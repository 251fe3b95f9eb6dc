/*
 * Draws the quote entry of the home list, built like the other cards, with its modifier chain and
 * a quote section whose style and refresh action come from shared state and the view model.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.components.staggeredAppear

internal class QuoteItem(
    private val dragController: HomeCardDragController,
    private val cardKey: String,
    private val index: Int,
    private val quote: FunnyQuote,
    private val model: HomeViewModel,
    private val uiState: State<HomeUiState>
) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // with(scope) is required because animateItemPlacement extends LazyItemScope, and its
        // animation spec comes from the drag controller for this key.
        val animatedModifier = with(scope) { dragController.modifierFor(cardKey).animateItemPlacement(dragController.animationSpecFor(cardKey)) }
        val modifier = animatedModifier.staggeredAppear(index, cardKey)
        Box(modifier = modifier) {
            QuoteSection(
                q = quote,
                style = QuoteStyle.fromIndex(uiState.value.quoteStyle),
                onRefresh = model::refreshFunnyQuote
            )
        }
    }
}
