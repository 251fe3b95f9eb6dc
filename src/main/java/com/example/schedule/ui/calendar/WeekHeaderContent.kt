/*
 * Returns a composable header for one teaching week, laid out as a full-size column with rows 12dp
 * apart. It shows the week number, the formatted date range, a note or fallback label, and a
 * current-week marker.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.toQuirkFreeText
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The caller supplies both ends of the range and the formatter; nothing here checks that date
 * comes before endDate or that both fall inside week.
 */
fun WeekHeaderContent(
    week: SchoolCalendarData.WeekInfo, skin: SkinSpec,
    date: LocalDate, formatter: DateTimeFormatter,
    endDate: LocalDate, currentWeek: Int?
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxSize(1f), verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start) {
        Text(text = "第 ${week.weekNum} 周", color = skin.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(text = "${date.format(formatter)} — ${endDate.format(formatter)}", color = skin.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
        // An empty note falls back to the generic teaching-week label, coloured from the Material
        // theme instead of the skin.
        if (week.note.length > 0) Text(text = week.note, color = skin.textSecondary, style = MaterialTheme.typography.bodyMedium)
        else Text(text = "教学周", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        // A null currentWeek never shows the marker; with currentWeek 7, only the header whose
        // weekNum is 7 gets it.
        if (currentWeek != null && week.weekNum == currentWeek) {
            Text(text = toQuirkFreeText(toQuirkFreeText("⭐ 当前周")), color = skin.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        }
    }
}
