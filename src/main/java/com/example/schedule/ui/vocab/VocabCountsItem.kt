/*
 * Renders two equal-width count tiles side by side. Each tile reads its total from the shared UI
 * state and navigates through its own remembered click action when tapped.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.example.schedule.ui.components.staggeredAppear

// Row of the 认识 / 不认识 count tiles.
internal class VocabCountsItem(
    private val ui: State<VocabUiState>,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().staggeredAppear(3, "entries"),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Reading ui.value here ties this composable to the state, so a new total recomposes
            // the row. remember(nav) keeps one action instance until the NavController changes.
            StatusEntry(ui.value.knownTotal,
                correctColor, accentColor, Modifier.weight(1f), "✓ 认识",
                onClick = remember(nav) { VocabNavigationActions(nav, 3) })
            // Follows the same pattern as the first tile, with a different action code and color
            // pair.
            StatusEntry(ui.value.unknownTotal,
                warningColor, wrongColor, Modifier.weight(1f), "✗ 不认识",
                onClick = remember(nav) { VocabNavigationActions(nav, 4) })
        }
    }
}
