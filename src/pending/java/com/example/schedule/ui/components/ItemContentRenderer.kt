/*
 * Fills a LazyColumn with one row per entry of a WheelColumn: invoking it with a LazyListScope
 * registers items.size rows in a single items call. The row body is built once per invocation from
 * the items and from the offset array, maxItems, colWidth, skin, textDim, itemHeight, coroutine
 * scope and list state. Every row therefore shares those same instances.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.schedule.ui.theme.SkinSpec
import kotlinx.coroutines.CoroutineScope

/** Adds one wheel row per entry of [column] to the wheel's LazyColumn. */
class ItemContentRenderer(
    val column: WheelColumn,
    val offset: FloatArray,
    val maxItems: Int,
    val colWidth: Long,
    val skin: SkinSpec,
    val textDim: Long,
    val itemHeight: Float,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Reads the list once per invocation, so the row count matches the items present when the
        // LazyColumn content block runs.
        val items = column.items
        // Passing null as the key keys rows by position, so a row's remembered state follows its
        // index rather than its item when entries are inserted or removed.
        scope.items(
            items.size,
            null,
            `AppWheelPickerKt$WheelSheet$7$1$6$invoke$lambda$19$lambda$14$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$2`(items),
            composableLambdaInstance(
                -1091073711,
                true,
                `AppWheelPickerKt$WheelSheet$7$1$6$invoke$lambda$19$lambda$14$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$3`(
                    items,
                    offset,
                    maxItems,
                    colWidth,
                    skin,
                    textDim,
                    itemHeight,
                    coroutineScope,
                    listState
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
