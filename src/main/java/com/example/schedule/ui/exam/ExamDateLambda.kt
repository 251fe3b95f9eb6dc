/*
 * Shows the exam date from a MutableState as a padded text label; because the label reads
 * date.value, it recomposes whenever a new date is stored.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * 日期选择项
 */
@Composable
internal fun ExamDateLambda(date: MutableState<LocalDate>) {
    Text(
        text = "考试日期：" + date.value,
        modifier = Modifier.padding(14.dp),
    )
}
