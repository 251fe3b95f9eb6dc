/*
 * Fills a LazyColumn with one row per entry of a WheelColumn: invoking it with a LazyListScope
 * registers one row per label in a single items call. Each row is a WheelItemContent built from
 * the labels, the live wheel offsets, the column index, the colours, skin, item height, coroutine
 * scope and list state. Every row therefore shares those same instances.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.theme.SkinSpec
import kotlinx.coroutines.CoroutineScope

/** Adds one wheel row per entry of [column] to the wheel's LazyColumn. */
class ItemContentRenderer(
    val column: WheelColumn,
    val columnWeights: FloatArray,
    val colIndex: Int,
    val highlightColor: Color,
    val skin: SkinSpec,
    val accentColor: Color,
    val itemHeight: Float,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Reads the list once per invocation, so the row count matches the items present when the
        // LazyColumn content block runs.
        val items = column.labels
        val row = WheelItemContent(
            items, columnWeights, colIndex, highlightColor, skin, accentColor, itemHeight, coroutineScope,
            listState
        )
        // Passing null as the key keys rows by position, so a row's remembered state follows its
        // index rather than its item when entries are inserted or removed.
        scope.items(items.size, null) { index -> row(this, index) }
    }
}
