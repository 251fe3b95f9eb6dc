package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

// 加载中的 GlassCard 列表项
private val GlassCardItemContent: @Composable LazyItemScope.() -> Unit = {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 16.dp,
        highlighted = true,
        content = LoadingBallContent
    )
}
