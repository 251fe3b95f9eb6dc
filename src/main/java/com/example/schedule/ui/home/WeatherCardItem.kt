/*
 * Draws the weather entry of the home list with the same modifier chain as the other cards: drag
 * controller modifier for the key, then placement animation, then staggeredAppear.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.staggeredAppear

internal class WeatherCardItem(
    private val dragController: HomeCardDragController,
    private val cardKey: String,
    private val index: Int,
    private val info: WeatherInfo,
    private val uiState: State<HomeUiState>
) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // with(scope) gives access to the LazyItemScope extension animateItemPlacement, and the
        // drag controller supplies the spec for this key.
        val animatedModifier = with(scope) { dragController.modifierFor(cardKey).animateItemPlacement(dragController.animationSpecFor(cardKey)) }
        val modifier = animatedModifier.staggeredAppear(index, cardKey)
        Box(modifier = modifier) {
            WeatherCard(
                w = info,
                city = uiState.value.weatherCity
            )
        }
    }
}
