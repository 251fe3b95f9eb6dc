/*
 * Draws one row of the notice list. It looks up the item at the given index and wraps it in a
 * full-width glass card. The card's body is drawn by CandyDeptItemContent with the department site
 * and skin. Clicking the card passes the item to the caller's handler.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

class CandyIndexedContentRenderer(
    private val site: DepartmentSite,
    private val skin: SkinSpec,
    private val items: List<NoticeListItem>,
    private val onClick: (NoticeListItem) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie inside the list's range, or this throws.
        val item = items[index]
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(onClick, item) { CandyDeptItemClickLambda(onClick, item) },
        ) {
            CandyDeptItemContent(item, skin, site)()
        }
    }
}
