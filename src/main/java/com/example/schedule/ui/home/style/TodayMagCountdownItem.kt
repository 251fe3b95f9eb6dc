/*
 * Lays out the highlighted countdown card for a horizontal lazy row. The card is either the
 * parent's full width or a fixed 172 dp wide, and at least 170 dp tall, and its body comes from
 * TodayMagCountdownContent.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState

internal class TodayMagCountdownItem(
    private val uiState: HomeUiState,
    private val fillWidth: Boolean
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        // Use this item only while the countdown state is Active; any other state makes this cast
        // throw ClassCastException.
        val active = uiState.countdown as CountdownUiState.Active
        val widthModifier = if (fillWidth) {
            with(scope) { Modifier.fillParentMaxWidth(1.0f) }
        } else {
            Modifier.width(172.dp)
        }
        val modifier = widthModifier.heightIn(min = 170.dp)
        MagHCard(
            highlighted = true,
            modifier = modifier,
            content = { TodayMagCountdownContent(active)() }
        )
    }
}
