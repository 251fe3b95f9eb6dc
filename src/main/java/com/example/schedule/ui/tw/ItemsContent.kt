/*
 * Adds one tappable row for each group number to a lazy list. The row equal to selected gets a
 * tinted background, primary-coloured text in a different weight, and a tag. A tap gives light
 * haptic feedback and then passes the group number to onJump. Nothing is stored here, so the
 * highlight moves only when the caller passes a new selected value.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.tagLabel
import com.example.schedule.ui.anchor.TwColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.util.Haptics

/**
 * This is an extension on LazyListScope, so it can only be called inside a lazy list's content
 * block. No item key is given, so rows are identified by their position.
 */
fun LazyListScope.ItemsContent(
    items: List<Int>,
    selected: Int,
    onJump: (Int) -> Unit
) {
    // For items [1, 2, 3] with selected 2, only row 2 is highlighted. A selected value outside the
    // list, such as 0, highlights no row.
    items(items) { group ->
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (group == selected) TwColors.primaryColor.copy(alpha = 0.12f) else Color.Transparent)
                .clickable {
                    // The feedback fires before onJump, so it still happens if the callback
                    // removes this list.
                    Haptics.tapLight()
                    onJump(group)
                }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The label's weight lets it fill the free width, which pushes the tag to the end of
            // the row.
            Text(
                "第 $group 组", Modifier.weight(1f),
                color = if (group == selected) TwColors.primaryColor else TwColors.iconColor(),
                fontSize = 13.5.sp,
                fontWeight = if (group == selected) FontWeight.SemiBold else FontWeight.Normal
            )
            if (group == selected) tagLabel("当前", Color.White, TwColors.primaryColor)
        }
    }
}
