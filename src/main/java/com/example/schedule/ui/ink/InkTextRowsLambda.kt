/*
 * Lays out plain text options as a grid of selectable chips, three per row. Selection is held in
 * one caller-owned integer state that stores the flat index of the chosen option. Each chip is
 * marked selected when the state equals its index, and it writes that index on click.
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

private class InkTextRowsLambda(
    private val options: List<String>,
    private val selection: MutableIntState,
) : @androidx.compose.runtime.Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // chunked(3) keeps the original order, so the last row may hold only one or two chips.
        options.chunked(3).forEachIndexed { ri, row ->
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEachIndexed { ci, item ->
                    // position of the item in the flat list
                    val idx = ri * 3 + ci
                    InkChip(
                        text = item,
                        selected = selection.intValue == idx,
                        onClick = { selection.intValue = idx },
                    )
                }
            }
        }
    }
}
