/*
 * Wraps the report-list loading state in a parameterless composable lambda, so a GlassCard list
 * item can take it directly as its content.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.drawBallLoader

// 举报列表加载中：弹球加载动画 + 文字（GlassCard 内）。
internal val LoadingBallContent = @Composable {
    // Full width plus horizontal centering keeps the 46dp loader and its caption in the middle of
    // the card, and the 22dp vertical padding sets the space around them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 弹球加载指示器
        drawBallLoader(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(46.dp)
        )
        Spacer(Modifier.height(10.dp))
        // The caption sits 10dp below the loader in a muted onSurfaceVariant tone.
        Text(
            "正在加载举报列表…",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
        )
    }
}
