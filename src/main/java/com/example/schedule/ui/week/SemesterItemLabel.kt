/*
 * Draws one semester's label as a composable. It shows the name, or the id when the name is blank,
 * and adds a current badge after a 6 dp gap when the id equals uiState.currentSemesterId. This
 * matches the row the semester dropdown builds inline.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.SemesterEntity
import com.example.schedule.ui.theme.skinAltAccent

private class SemesterItemLabel(private val semester: SemesterEntity,
                                private val uiState: WeekUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = semester.semesterName.ifBlank { semester.semesterId })
            if (semester.semesterId == uiState.currentSemesterId) {
                Spacer(Modifier.width(6.dp))
                CurrentBadge("当前", skinAltAccent())
            }
        }
    }
}
