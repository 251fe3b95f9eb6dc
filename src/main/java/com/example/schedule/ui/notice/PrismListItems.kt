/*
 * Builds the horizontal department picker that sits as a single item of an outer lazy list, with
 * one DepartmentItemContent button per site.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.example.schedule.data.notice.DepartmentSite

// ── 院系切换横排 ─────────────────────────
internal class PrismListItems(
    private val site: DepartmentSite,
    private val skin: RedesignSkin,
    private val list: List<DepartmentSite>,
    private val onSelect: (DepartmentSite) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The item-list block is remembered and rebuilt only when the list, the selected site, the
        // callback or the skin changes, so otherwise the row gets the same content lambda.
        val content = remember<LazyListScope.() -> Unit>(list, site, onSelect, skin) {
            {
                val itemContent = DepartmentItemContent(site, skin, list, onSelect)
                // Items have no key, so they are tracked by position, and ItemsDefaultMapper gives
                // them all one null content type.
                items(count = list.size, contentType = ItemsDefaultMapper(list)) { index ->
                    itemContent(this, index)
                }
            }
        }
        LazyRow(
            contentPadding = PaddingValues(start = 19.dp, end = 19.dp, top = 12.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}
