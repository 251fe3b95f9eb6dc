/*
 * Builds the semester picker content for a sheet. It shows a drag handle, a title, an all-scores
 * row and one row per semester, each with course count, credit total and GPA. Tapping a row passes
 * that semester's code to the callback, or null for all scores. A row is highlighted by comparing
 * its code with the selected semester in the UI state.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ColumnScope.SemesterSheetContent(
    uiState: ScoreUiState,
    onSemesterSelected: (String?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // A 36 by 4 dp rounded pill at 30% opacity serves as the drag handle.
            Box(
                modifier = Modifier
                    .size(width = 36.dp, height = 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f))
            )
        }

        Text(
            text = "选择学期",
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        val allScores = uiState.scores
        val allCount = allScores.size
        // The all-scores credit total is summed directly here, while the semester rows take
        // totalCredit from the stats summary.
        val allCredit = allScores.sumOf { it.credit }
        // A null selection means no semester filter, so this row is selected exactly when
        // selectedSemester is null.
        SemesterItem(
            title = "全部成绩",
            subtitle = "${allCount} 门 · ${formatCredit(allCredit)} 学分",
            gpa = ScoreStats.summarize(allScores).gpa,
            isSelected = uiState.selectedSemester == null,
            onClick = { onSemesterSelected(null) }
        )

        uiState.semesters.forEach { (semesterCode, semesterName) ->
            val semesterScores = allScores.filter { it.semester == semesterCode }
            val stats = ScoreStats.summarize(semesterScores)
            SemesterItem(
                title = formatSemesterName(semesterName, semesterCode),
                subtitle = "${semesterScores.size} 门 · ${formatCredit(stats.totalCredit)} 学分",
                gpa = stats.gpa,
                isSelected = uiState.selectedSemester == semesterCode,
                onClick = { onSemesterSelected(semesterCode) }
            )
        }
    }
}
