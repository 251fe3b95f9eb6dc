/*
 * Wraps the heatmap card in a box that carries the staggered entry animation, and hands it the
 * current date-to-count map.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.example.schedule.ui.components.staggeredAppear

import java.time.LocalDate

// Heatmap card item.
internal class VocabHeatmapItem(
    private val heatmapUi: State<Map<LocalDate, Int>?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.staggeredAppear(4, "heatmap"), contentAlignment = Alignment.TopStart) {
            // The map may be null and is passed on unchanged; reading .value recomposes the card
            // when the map changes.
            HeatmapCard(heatmapUi.value)
        }
    }
}
