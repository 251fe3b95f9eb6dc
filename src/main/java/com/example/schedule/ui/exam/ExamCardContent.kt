/*
 * Renders one exam row: the course name, a formatted time with optional location and seat parts, a
 * countdown badge and a delete icon. The countdown text comes from ExamWithCountdown, and
 * highlighted only changes the badge colour.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.ExamEntity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
private fun ExamCardContent(
    exam: ExamEntity,
    countdown: ExamWithCountdown,
    highlighted: Boolean,
    onClick: () -> Unit
) {
    Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(exam.courseName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // examDate is read as epoch milliseconds and shown in the device's default time zone.
            // The pattern shows month, day and time but no year.
            val timeStr = Instant.ofEpochMilli(exam.examDate)
                .atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("MM/dd HH:mm"))
            // A blank part is left out together with its separator. With location "A101" and a
            // blank seat, only " · A101" is added after the time.
            val locationPart = if (exam.location.isNotBlank()) " · ${exam.location}" else ""
            val seatPart = if (exam.seat.isNotBlank()) " · 座位 ${exam.seat}" else ""
            Text("$timeStr$locationPart$seatPart", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Whole days are shown while daysLeft is above zero. Otherwise hours are shown, so
        // daysLeft 0 and hoursLeft 5 gives "5时".
        Text(
            text = if (countdown.daysLeft > 0) "${countdown.daysLeft}天" else "${countdown.hoursLeft}时",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = if (highlighted) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        )
        // onClick is wired only to the delete icon, not to the row itself.
        IconButton(onClick = { onClick() }) {
            Icon(Icons.Default.Delete, contentDescription = "删除")
        }
    }
}
