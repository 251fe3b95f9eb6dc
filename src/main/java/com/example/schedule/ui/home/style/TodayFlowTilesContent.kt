/*
 * Draws the semester progress tile: a one-line caption, then a row with a progress label beside a
 * week summary. The composable reads only its four constructor values and keeps no state of its
 * own. The percentage text comes from the percent argument rather than from semester.progress, so
 * the caller must keep the two consistent.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.ui.theme.SkinSpec

/**
 * The progress fraction comes from semester, the label text from percent, the week numbers from
 * state and the note color from spec.
 */
internal class TodayFlowTilesContent(
    private val semester: StyleSemester,
    private val percent: Int,
    private val state: HomeUiState,
    private val spec: SkinSpec
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("学期进度", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // semester.progress drives the progress label, and its text is percent followed by
                // a percent sign. For example, 40 shows as 40%.
                flowProgressLabel(semester.progress, "$percent%")
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Shows the current week over the total. For example, week 5 of 18 shows as 5
                    // / 18. maxLines = 1 keeps the tile from growing taller.
                    Text("${state.week} / ${state.totalWeeks}", color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    // This line repeats the current week as a note, colored by the skin's textNote
                    // rather than the theme.
                    Text("第 ${state.week} 周", color = spec.textNote, fontSize = 11.sp, lineHeight = 16.sp, maxLines = 1)
                }
            }
        }
    }
}
