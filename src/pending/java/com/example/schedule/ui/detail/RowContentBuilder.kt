/*
 * Builds the item list of a lazy row as one function object, so a single class serves two
 * different rows. Each public constructor fixes a kind code and packs its three arguments into the
 * untyped first, second and third slots. Invoke then switches on kind and casts those slots back
 * to the types that constructor stored. The enabled flag goes unchanged to every item either
 * branch emits.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.liar.LiarRowItem
import com.example.schedule.ui.liar.LiarState

/** LazyRow content: the course color picker row (kind 0) or the liar game row (kind 1). */
class RowContentBuilder private constructor(
    val kind: Int,
    val enabled: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (LazyListScope) -> Unit {

    /**
     * Kind 1 stores rows, liar state and margins in that slot order, which the else branch of
     * invoke depends on.
     */
    constructor(
        rows: List<*>,
        liar: LiarState,
        margins: SnapshotStateList<Float>,
        enabled: Boolean,
    ) : this(1, enabled, rows, liar, margins)

    /**
     * Kind 0 stores the preset callback, course and clear callback in the order the 0 branch casts
     * them.
     */
    constructor(
        enabled: Boolean,
        onPickPreset: () -> Unit,
        course: CourseEntity,
        onClearCover: (Long) -> Unit,
    ) : this(0, enabled, onPickPreset, course, onClearCover)

    override fun invoke(lazyScope: LazyListScope) {
        when (kind) {
            0 -> {
                val onPickPreset = first as () -> Unit
                val course = second as CourseEntity
                val onClearCover = third as (Long) -> Unit
                // This leading item sits before the palette swatches, so each swatch's row
                // position is its palette index plus one.
                lazyScope.item {
                    ColorPickerLeadingItem(onClick = onPickPreset, enabled = enabled)
                }
                lazyScope.items(colorPalette) { color ->
                    ColorPickerSwatch(
                        color = color,
                        enabled = enabled,
                        course = course,
                        onSelect = onClearCover,
                    )
                }
            }
            else -> {
                val rows = first as List<*>
                val liar = second as LiarState
                val margins = third as SnapshotStateList<Float>
                // Items are keyed by position only: three rows give indices 0, 1, 2, and each item
                // gets the whole list plus its index.
                val indices = rows.indices.toList()
                lazyScope.items(indices) { index ->
                    LiarRowItem(
                        index = index,
                        liar = liar,
                        margins = margins,
                        rows = rows,
                        enabled = enabled,
                    )
                }
            }
        }
    }
}
