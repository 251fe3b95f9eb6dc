/*
 * Lays out one exam row: the course name above a line with the start time and an optional
 * location, plus a delete button at the end. That button gives haptic feedback before deleting the
 * exam through the view model.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.ExamEntity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class ExamRowContent(
    private val viewModel: ExamViewModel,
    private val exam: ExamEntity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take the width left over after the icon button,
            // which keeps the button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(exam.courseName, style = MaterialTheme.typography.titleMedium)
                // examDate holds epoch milliseconds, shown in the device zone as month/day and
                // 24-hour time, with no year.
                val time = Instant.ofEpochMilli(exam.examDate)
                    .atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("MM/dd HH:mm"))
                // A blank location adds nothing, so no trailing separator appears. A location of
                // A101 gives the time followed by " · A101".
                val loc = if (exam.location.isBlank()) "" else " · ${exam.location}"
                Text(
                    text = time + loc,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            IconButton(
                onClick = remember(viewModel, exam) {
                    ExamDeleteWithHapticLambda(viewModel, exam)
                },
                content = deleteIcon,
            )
        }
    }
}
