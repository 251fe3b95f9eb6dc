/*
 * Wraps a Material3 FilterChip whose label uses the skin title colour when selected and the
 * secondary colour otherwise; clicks go straight to onSelected.
 */
package com.example.schedule.ui.calendar

import com.example.schedule.ui.theme.SkinSpec

@androidx.compose.runtime.Composable
internal fun WeekChip(label: String, selected: Boolean, skin: SkinSpec, onSelected: () -> Unit) {
    androidx.compose.material3.FilterChip(selected = selected, onClick = onSelected, label = {
        androidx.compose.material3.Text(label, color = if (selected) skin.titleColor else skin.secondaryColor)
    })
}
