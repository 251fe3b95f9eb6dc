/*
 * Renders a study heatmap card in three rows: a header with the streak and today's count, a grid
 * of coloured day cells, and a footer with the start date, the total and a legend. Every value
 * arrives through the constructor. Each cell's date is computed from startDate and compared with
 * endDate, so the caller chooses the window. The keys of epochDayCounts must be epoch days,
 * because cells look themselves up by LocalDate.toEpochDay().
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.quirkFreeText
import java.time.LocalDate

/**
 * 背单词页 - 学习热力图卡的 Compose lambda。
 *
 * 标题行显示连续打卡天数 [streakDays] 与今日词数 [todayCount]；其下是 16 列 × 7 行的
 * 10dp 圆角格子矩阵，从 [startDate] 起按周排列，晚于 [endDate] 的格子单独着色，其余按
 * epoch-day 聚合的 [epochDayCounts] 取强度：无学习用 [emptyColor]，其余为不同透明度的
 * [baseColor]；最后是起始日期、累计词数 [totalWords] 与强度图例。
 */
internal class VocabHeatmapCardLambda(
    private val streakDays: Int,
    private val todayCount: Int,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val epochDayCounts: Map<Long, Int>,
    private val emptyColor: Color,
    private val baseColor: Color,
    private val totalWords: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title takes weight 1f, so it fills the spare width and pushes the streak text to
            // the right edge.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Text(quirkFreeText("📅 学习热力图"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                Text(
                    quirkFreeText("🔥 连续 $streakDays 天 · 今日 $todayCount 词"),
                    fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Top) {
                // The outer loop makes one column per week (w = 0..15) and the inner loop one cell
                // per day (d = 0..6). That covers 112 consecutive days from startDate. For
                // example, w = 2 and d = 3 gives startDate plus 17 days.
                repeat(16) { w ->
                    Column(verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start) {
                        repeat(7) { d ->
                            val date = startDate.plusWeeks(w.toLong()).plusDays(d.toLong())
                            // 晚于结束日期的格子记为 -1，与“无学习”区分
                            val count = if (date.isAfter(endDate)) -1 else (epochDayCounts[date.toEpochDay()] ?: 0)
                            // The branches are tested in order, so each count takes the first band
                            // it fits. A count of 5 uses the 0.35f step, 10 uses 0.55f, 39 uses
                            // 0.78f, and 40 or more uses the full baseColor.
                            val color = when {
                                count < 0 -> Color.Transparent
                                count == 0 -> emptyColor             // 无学习 -> 底色
                                count < 10 -> baseColor.copy(alpha = 0.35f)
                                count < 20 -> baseColor.copy(alpha = 0.55f)
                                count < 40 -> baseColor.copy(alpha = 0.78f)
                                else -> baseColor
                            }
                            // Cells are 10dp wide with 3dp gaps, so the 16 columns need 16 × 10 +
                            // 15 × 3 = 205dp of row width.
                            Box(Modifier.size(10.dp).clip(RoundedCornerShape(2.5.dp)).background(color))
                        }
                    }
                }
            }
            // 图例
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // When startDate and endDate fall in the same year, the footer shows the start's
                // month and day. Otherwise it shows the start's year and month, so a span across a
                // year boundary stays clear.
                Text("${startDate.year.let { y -> if (y == endDate.year) "${startDate.monthValue}月${startDate.dayOfMonth}日" else "${y}年${startDate.monthValue}月" }} 起 · 累计 $totalWords 词",
                    fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("少", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.width(3.dp))
                    // The swatches use the same four fractions as the grid bands, matching 1–9,
                    // 10–19, 20–39 and 40+ words. The empty colour and the past-end colour have no
                    // swatch.
                    listOf(0.35f, 0.55f, 0.78f, 1f).forEach { a ->
                        Box(Modifier.size(8.dp).clip(RoundedCornerShape(2.dp)).background(baseColor.copy(alpha = a)))
                        Spacer(Modifier.width(2.dp))
                    }
                    Text("多", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}
