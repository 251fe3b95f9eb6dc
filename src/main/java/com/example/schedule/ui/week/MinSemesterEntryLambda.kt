/*
 * Renders one semester's label in a row: its name, or its id when the name is blank, followed by a
 * small filled badge when that semester matches the current semester in the UI state. The class
 * keeps the entity and state and is called like a composable function through invoke.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.db.SemesterEntity

internal class MinSemesterEntryLambda(
    private val entity: SemesterEntity,
    private val uiState: WeekUiState,
) {
    @Composable
    operator fun invoke() {
        // Centering vertically keeps the smaller 9.5sp badge in line with the name text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            val name = entity.semesterName
            // A name made only of spaces also falls back, so a blank name with id "S1" shows S1.
            Text(name.ifBlank { entity.semesterId })
            // Tag the semester that is currently in session
            if (entity.semesterId == uiState.currentSemesterId) {
                // The gap sits inside the branch, so rows without a badge end without trailing
                // space.
                Spacer(Modifier.size(6.dp))
                // Clip comes before background so the fill takes the clipped shape, and padding
                // comes after it so the padding stays inside the coloured area.
                Text(
                    "当前",
                    Modifier
                        .clip(pillShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = 6.dp, vertical = 1.dp),
                    color = Color.White,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
