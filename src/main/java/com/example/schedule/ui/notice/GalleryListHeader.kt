/*
 * Lays out every department as a horizontally scrolling row of tiles. Each tile gets the same
 * selected site, skin and callback, so the tile decides its own highlight.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.example.schedule.data.notice.DepartmentSite

@Composable
internal fun LazyItemScope.GalleryListHeader(
    site: DepartmentSite,
    skin: RedesignSkin,
    items: List<DepartmentSite>,
    onClick: (DepartmentSite) -> Unit
) {
    // The 20 dp side padding matches the start and end padding of the feed tabs row, and tiles sit
    // 9 dp apart.
    LazyRow(
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        // Each entry becomes one tile, and an empty list gives an empty row.
        items(items) { row ->
            DepartmentItemContent(row, site, skin, onClick)
        }
    }
}
