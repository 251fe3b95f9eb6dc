/*
 * Renders the same department chip as DeptChipItem, but works out the font size, weight and text
 * colour in locals before the Text call. The site at index is selected when it equals
 * selectedSite, and a tap reports that site to onSelect.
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
fun LazyItemScope.DeptChipItemImpl(
    items: List<DepartmentSite>,
    index: Int,
    selectedSite: DepartmentSite,
    chrome: NoticeChrome,
    onSelect: (DepartmentSite) -> Unit,
) {
    // An index outside items throws before anything is drawn.
    val site = items[index]
    // Compared with equals, not by reference.
    val sel = site == selectedSite
    val isSelected = sel
    val fontSize = 11.sp
    // A selected chip changes its weight and text colour together with the accent background and
    // border used below.
    val fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
    val textColor = if (isSelected) Color.White else chrome.sub
    // Clipping before background and clickable rounds both the fill and the ripple. Padding placed
    // after clickable makes the whole padded pill the touch target.
    Text(
        text = site.name,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (isSelected) chrome.accent else Color.Transparent, shape = RectangleShape)
            .border(1.dp, if (isSelected) chrome.accent else chrome.line, RoundedCornerShape(999.dp))
            .clickable { onSelect(site) }
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}
