/*
 * Draws one department as a pill-shaped chip for a lazy list. It looks up the site by index and
 * styles it as selected when it equals selectedSite. Tapping hands the site to onSelect; the chip
 * changes its look only when the selectedSite passed in changes.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.DepartmentSite

@Composable
fun LazyItemScope.DeptChipItem(
    items: List<DepartmentSite>,
    index: Int,
    selectedSite: DepartmentSite,
    chrome: NoticeChrome,
    onSelect: (DepartmentSite) -> Unit,
) {
    // Throws IndexOutOfBoundsException when index is outside items.
    val site = items[index]
    // Uses equals, so a separate but equal site object still counts as selected.
    val selected = site == selectedSite
    val isSelected = selected
    // The clip comes first, so the RectangleShape background and the click ripple are both cut to
    // the pill shape. A 999.dp radius exceeds any chip height, so both ends come out fully round.
    // Padding comes after clickable, so the padded area is tappable too.
    Text(
        text = site.name,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (isSelected) chrome.accent else Color.Transparent, shape = RectangleShape)
            .border(1.dp, if (isSelected) chrome.accent else chrome.line, RoundedCornerShape(999.dp))
            .clickable { onSelect(site) }
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = if (isSelected) Color.White else chrome.sub,
        fontSize = 11.sp,
        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
    )
}
