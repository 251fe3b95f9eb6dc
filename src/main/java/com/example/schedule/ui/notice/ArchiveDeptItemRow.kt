/*
 * Composes one numbered department row: it takes the item from items by index, compares it with
 * the selected site to choose accent or muted colours, and wires it to onSelect through
 * SiteSelectAction.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

/**
 * Row for one department in the archive sheet: number, name and status, highlighted when it is
 * the selected site.
 */
internal class ArchiveDeptItemRow(
    private val site: DepartmentSite,
    private val skin: RedesignSkin,
    private val items: List<DepartmentSite>,
    private val onSelect: (DepartmentSite) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Uses DepartmentSite equality, so every row whose item equals site is highlighted.
        val isSelected = item == site
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 19.dp)
                .clickableNoIndication(SiteSelectAction(onSelect, item))
                .padding(vertical = 9.dp)
                .drawBehind(DashedBorderDrawer(skin)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One-based number padded to two characters, so index 0 shows " 1" and index 11 shows
            // "12".
            Text(
                text = (index + 1).toString().padStart(2),
                modifier = Modifier.size(24.dp),
                fontSize = 8.sp,
                color = if (isSelected) skin.accent else skin.faint,
            )
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                fontSize = 11.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Serif,
                color = if (isSelected) skin.accent else skin.inkSoft,
            )
            Text(
                text = if (isSelected) "已选" else "查看",
                fontSize = 7.5.sp,
                color = if (isSelected) skin.accent else skin.faint,
            )
        }
    }
}
