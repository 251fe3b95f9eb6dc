/*
 * Returns FlowRow content that draws one rounded chip per label. The chip at selectedIndex is
 * filled with the accent color, and the others blend 12% of it into skin.surface. A selectedIndex
 * of -1 or out of range leaves every chip unselected. Clicking chip j passes j and onSelect to a
 * remembered HapticSelectionCallback.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

@OptIn(ExperimentalLayoutApi::class)
internal fun WheelChipsContent(
    labels: List<String>,
    selectedIndex: Int,
    color: Color,
    skin: SkinSpec,
    onSelect: (Int) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    labels.forEachIndexed { j, label ->
        val isSelected = j == selectedIndex
        // Modifier order matters here: clip comes first, so the background and the click
        // indication stay inside the 12dp rounded shape. Padding comes last, so the colored area
        // and the touch area both include it.
        Box(
            Modifier
                .clip(RoundedCornerShape(12.dp))
                // Unselected chips get a faint tint of the accent color over the surface
                .background(if (isSelected) color else lerp(skin.surface, color, 0.12f))
                .clickable(onClick = remember(onSelect, j) { HapticSelectionCallback(j, onSelect) })
                .padding(horizontal = 12.dp, vertical = 6.dp),
        ) {
            // The text weight and color switch on the same isSelected flag as the background.
            Text(
                text = label,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                color = if (isSelected) MaterialTheme.colorScheme.onPrimary else skin.textSecondary,
            )
        }
    }
}
