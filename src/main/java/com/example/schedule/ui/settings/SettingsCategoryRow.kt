/*
 * Draws one settings category row: an emoji, title and subtitle, then a trailing arrow. When
 * LocalQuirkFree.current is true, the emoji, its spacer and the subtitle are dropped, leaving only
 * the title and the arrow. The settings home lists the categories with it.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.LocalQuirkFree

/** 一行设置分类：图标、标题、说明和右侧箭头。 */
@Composable
internal fun SettingsCategoryRow(category: SettingsCategory) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // LocalQuirkFree is a composition local, so a provider higher in the tree decides which
        // layout every row uses.
        if (!LocalQuirkFree.current) {
            Text(category.emoji, fontSize = 22.sp)
            Spacer(Modifier.width(12.dp))
        }
        // Weight 1 gives the text column all the width left over after the emoji and arrow, which
        // keeps the arrow at the right edge.
        Column(Modifier.weight(1f)) {
            Text(category.title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // This is the same flag as above, so the subtitle and emoji are always shown or hidden
            // together.
            if (!LocalQuirkFree.current) {
                Text(
                    category.subtitle,
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Text("›", style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
