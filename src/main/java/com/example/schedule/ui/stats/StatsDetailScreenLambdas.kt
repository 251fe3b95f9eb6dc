/*
 * Holds two fixed lazy-list item bodies for the statistics detail screen: a blank 8dp gap, and a
 * full-width glass card holding one muted notice line.
 */
package com.example.schedule.ui.stats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

// 8dp 留白
internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}

// 未找到该学科课表数据时的提示卡片
internal val glassCardLambda: @Composable LazyItemScope.() -> Unit = {
    GlassCard(Modifier.fillMaxWidth()) {
        // The onSurfaceVariant color and bodyMedium style mark this as a secondary notice rather
        // than main content.
        Text(
            "未找到该学科的课表数据（课表可能已被修改）",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
