/*
 * Draws one centered difficulty option label. The selected option is bold and uses skinAccent();
 * the others use normal weight and the skin's secondary text colour.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.lambdas.NusvAi
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinAccent

@Composable
internal fun DifficultyLabel(difficulty: NusvAi.Difficulty, selected: Boolean, spec: SkinSpec) {
    // Only colour and weight depend on selected; size and padding stay fixed.
    Text(difficulty.label, color = if (selected) skinAccent() else spec.textSecondary, fontSize = 12.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = 8.dp))
}
