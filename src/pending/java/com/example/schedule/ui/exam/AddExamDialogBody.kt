/*
 * Renders the add-exam form inside a glass card and binds every text field straight to a
 * MutableState owned by the caller, so edits outlive recomposition and are read back on save. The
 * date row only sets showPicker to true; this composable never shows a picker itself. Save hands
 * the five current values to onSave in a fixed order: title, examTime, courseName, location, seat.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.pressScale

/**
 * All state is hoisted: the function keeps nothing of its own and writes only through the
 * MutableState holders passed in.
 */
@Composable
private fun AddExamDialogBody(
    title: MutableState<String>,
    showPicker: MutableState<Boolean>,
    examTime: MutableState<String>,
    courseName: MutableState<String>,
    location: MutableState<String>,
    seat: MutableState<String>,
    onClickHaptic: () -> Unit,
    onSave: (String, String, String, String, String) -> Unit
) {
    GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18.dp) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text("添加考试", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // Editing the title also decides whether save is allowed, because the save button's
            // enabled flag reads title.value on every recomposition.
            GlassTextField(value = title.value, onValueChange = { title.value = it }, label = { Text("课程名称") }, singleLine = true)
            // Tapping the field opens the date picker
            Surface(
                onClick = { showPicker.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .pressScale(),
                shape = RoundedCornerShape(10.dp),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                // ExamDateField gets the examTime holder itself rather than its current string, so
                // it reads the same state that onSave later passes on.
                ExamDateField(
                    dateMillis = examTime,
                )
            }
            GlassTextField(value = courseName.value, onValueChange = { courseName.value = it }, label = { Text("考试地点") }, singleLine = true)
            GlassTextField(value = location.value, onValueChange = { location.value = it }, label = { Text("座位号") }, singleLine = true)
            GlassTextField(value = seat.value, onValueChange = { seat.value = it }, label = { Text("备注") }, singleLine = true)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel only calls onClickHaptic; it clears no fields and resets none of the
                // holders.
                TextButton(onClick = { onClickHaptic() }) { Text("取消") }
                Spacer(Modifier.size(8.dp))
                // Save stays disabled while the title is blank, so a title of only spaces cannot
                // be saved. The other four values may be empty and are passed exactly as typed.
                Button(
                    onClick = { onSave(title.value, examTime.value, courseName.value, location.value, seat.value) },
                    enabled = title.value.isNotBlank()
                ) { Text("保存") }
            }
        }
    }
}
