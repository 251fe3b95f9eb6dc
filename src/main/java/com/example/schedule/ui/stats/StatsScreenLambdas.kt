/*
 * Defines the two empty-state bodies of the statistics screen. Each is a centered column of a
 * title line and a muted hint line, with 4dp between them. One covers a missing earlier term and
 * points the user to importing past terms. The other covers a range with no courses yet.
 */
package com.example.schedule.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.toQuirkFreeText

// StatsScreen 空态

/** 无学期数据时的 composable：引导用户导入课表. */
internal val noTermDataLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title passes through toQuirkFreeText, while the hint below is plain text.
        Text(
            toQuirkFreeText("暂无上学期的课表数据 \uD83D\uDE34"),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        // The hint uses the theme's onSurfaceVariant color so it reads as secondary to the title.
        Text(
            "到「设置 → 课表导入」用教务账号同步历史学期后，这里就能看到上学期的课时统计啦",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** 无课可统计时的 composable. */
internal val noCourseDataLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This uses the same layout and styling as the no-term title; only the wording differs.
        Text(
            toQuirkFreeText("这个范围内还没有课程数据 \uD83D\uDCED"),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        // The hint says that statistics are computed automatically once courses are added or
        // synced.
        Text(
            "去课表页添加课程或从教务同步后，统计会自动计算",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
