/*
 * Renders one cell of the department picker grid. It looks up the department at the grid index and
 * compares it with the currently selected site. That result sets the card fill, the border, the
 * text colours and the caption. Tapping the card passes that department to onSelect.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

class DeptPickerItemLambda(private val selectedSite: DepartmentSite, private val skin: RedesignSkin, private val departments: List<DepartmentSite>, private val onSelect: (DepartmentSite) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must fall within departments. The caller sizes the grid from this same list,
        // so each index maps to exactly one entry.
        val site = departments[index]
        // This compares with ==, which calls equals, so every entry equal to selectedSite is drawn
        // as selected.
        val sel = site == selectedSite
        // Modifier order matters here. clip comes before background so the fill follows the
        // rounded corners. padding comes last, so it insets the text while the whole card stays
        // clickable.
        Column(modifier = Modifier.fillMaxWidth().height(66.dp).clip(RoundedCornerShape(10.dp)).background(if (sel) skin.accent else if (skin.dark) skin.surface else Color.White).border(0.8.dp, if (sel) skin.accent else skin.line, RoundedCornerShape(10.dp)).clickableNoIndication { onSelect(site) }.padding(horizontal = 10.dp, vertical = 11.dp)) {
            Text(site.name, fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 14.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 2, color = if (sel) Color.White else skin.ink)
            // The caption switches between a selected and an unselected string, and each has its
            // own muted colour.
            Text(if (sel) "\u5f53\u524d \u00b7 \u5df2\u9009" else "\u67e5\u770b\u901a\u77e5\u4e0e\u65b0\u95fb", fontSize = 7.sp, color = if (sel) skin.onAccent.copy(alpha = 0.7f) else skin.inkSoft, modifier = Modifier.padding(top = 5.dp))
        }
    }
}
