/*
 * Loads exams from CalendarExportViewModel once enabled is true and no list is stored yet. Writing
 * to exams changes a key, which restarts the effect. The new run then stops at the null check.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.ui.export.CalendarExportViewModel

@Composable
internal fun LoadExamsEffect(
    model: CalendarExportViewModel,
    enabled: MutableState<Boolean>,
    exams: MutableState<List<ExamEntity>?>,
    hasExams: MutableState<Boolean>
) {
    LaunchedEffect(enabled.value, exams.value) {
        if (!enabled.value) return@LaunchedEffect
        if (exams.value != null) return@LaunchedEffect
        val loaded = model.loadExams()
        exams.value = loaded
        hasExams.value = loaded.isNotEmpty()
    }
}
