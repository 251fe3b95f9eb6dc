/*
 * Lists holidays as full-width rows with the name on the left and a right-aligned column holding
 * the month and day above a short weekday name. Rows follow the order of the given list and sit
 * 10dp apart. An empty list draws an empty column. The only inputs are the constructor's skin and
 * holiday list.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import java.time.format.DateTimeFormatter
import java.util.Locale

class HolidayListLambda(
    private val skin: SkinSpec,
    private val holidays: List<SchoolCalendarData.Holiday>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            holidays.forEach { holiday ->
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name goes through toString, so a name that is not a String shows as its
                    // string form.
                    Text(
                        text = holiday.name.toString(),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Medium,
                        color = skin.textPrimary
                    )
                    // End alignment keeps the date and weekday flush right, one above the other.
                    Column(
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // A new formatter is made for each holiday on every recomposition. The M
                        // and d fields have no zero padding, so month 3 day 5 prints as 3月5日.
                        Text(
                            text = holiday.date.format(DateTimeFormatter.ofPattern("M月d日")),
                            style = MaterialTheme.typography.bodyMedium,
                            color = skin.textNote
                        )
                        // The weekday uses the SHORT style in Locale.CHINESE, not the device
                        // locale, so it shows the same text on every device.
                        Text(
                            text = holiday.date.dayOfWeek.getDisplayName(
                                java.time.format.TextStyle.SHORT,
                                Locale.CHINESE
                            ),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
    }
}
