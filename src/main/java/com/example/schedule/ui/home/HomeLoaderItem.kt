/*
 * Draws one home list entry as an object the lazy list calls with its item scope: it wraps the
 * drag controller's modifier for this key, placement animation and staggeredAppear around a loader
 * card.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.ui.components.staggeredAppear

internal class HomeLoaderItem(
    private val dragController: HomeCardDragController,
    private val cardKey: String,
    private val index: Int,
    private val model: HomeViewModel,
    private val uiState: State<HomeUiState>
) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // with(scope) is required because animateItemPlacement is a LazyItemScope extension, and
        // its animation spec comes from the drag controller for this key.
        val animatedModifier = with(scope) { dragController.modifierFor(cardKey).animateItemPlacement(dragController.animationSpecFor(cardKey)) }
        val modifier = animatedModifier.staggeredAppear(index, cardKey)
        Box(modifier = modifier) {
            HomeLoaderCard(
                index = uiState.value.homeLoaderAnim,
                onSelect = { model.setHomeLoaderAnim(it.ordinal) }
            )
        }
    }
}
