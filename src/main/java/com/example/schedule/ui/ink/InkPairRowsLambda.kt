/*
 * Lays out a list of labelled options as a grid of selectable chips, two per row. A single
 * caller-owned integer state holds the flat index of the chosen option. Each chip compares its own
 * flat index with that state to decide whether it is selected, and it writes that index when
 * clicked. Recomposition then moves the highlight to the clicked chip.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class InkPairRowsLambda(
    private val options: List<Pair<String, Any>>,
    private val selection: MutableIntState,
) : @androidx.compose.runtime.Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // chunked(2) splits the options into rows of at most two, and an empty list produces no
        // rows.
        options.chunked(2).forEachIndexed { ri, row ->
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEachIndexed { ci, item ->
                    // position of the item in the flat list
                    val idx = ri * 2 + ci
                    InkChip(
                        text = item.first,
                        selected = selection.intValue == idx,
                        onClick = { selection.intValue = idx },
                    )
                }
            }
        }
    }
}
