/*
 * Sums credits into a mandatory group and an elective group, then draws them as one thin two-tone
 * bar with a legend below. Content recomputes both sums on every composition and scales each bar
 * segment by its share of the total. It passes the raw sums, not the shares, to GradeCountItem for
 * the legend.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.ScoreEntity

// 必修 / 选修 双色学分条及图例。
internal class ScoreDetailCreditsContent(
    private val entities: List<ScoreEntity>,
) {
    @Composable
    fun Content() {
        // A score counts as mandatory when its category text contains 必修 anywhere. The next line
        // takes exactly the complement, so every entity lands in exactly one group.
        val mandatory = entities.filter { it.courseCategory.contains("必修") }.sumOf { it.credit }
        val elective = entities.filter { !it.courseCategory.contains("必修") }.sumOf { it.credit }
        // Floored at 0.1 so the divisions below never divide by zero. With no credits at all, both
        // segments are skipped and the bar row stays empty.
        val total = (mandatory + elective).coerceAtLeast(0.1)
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Modifier.weight rejects a weight of zero, so a group with no credits gets no
                // segment. For example, 20 mandatory and 5 elective credits give weights 0.8 and
                // 0.2.
                if (mandatory > 0) {
                    Box(
                        modifier = Modifier
                            .weight((mandatory / total).toFloat())
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
                if (elective > 0) {
                    // Has the same shape as the mandatory segment. Only the primary colour at 35%
                    // alpha tells it apart, and the legend repeats that colour.
                    Box(
                        modifier = Modifier
                            .weight((elective / total).toFloat())
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)),
                    )
                }
            }
            Spacer(Modifier.height(7.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                GradeCountItem(
                    letter = "必修",
                    count = mandatory,
                    color = MaterialTheme.colorScheme.primary,
                )
                GradeCountItem(
                    letter = "选修",
                    count = elective,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.35f),
                )
            }
        }
    }
}
