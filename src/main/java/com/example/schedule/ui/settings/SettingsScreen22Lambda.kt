/*
 * Draws a card of widget font-scale choices as tappable rows and marks the row that matches the
 * stored setting. A tap sends the scale to the view model and also writes it into selectedValue.
 * The check mark and highlight read settings, not selectedValue, so they move only when the stored
 * setting updates.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.GlassCard
import kotlin.math.abs

/**
 * options pairs each scale with its display label and sets the row order. settings supplies the
 * current scale used to mark the selected row.
 */
internal class SettingsScreen22Lambda(
    private val options: List<Pair<Float, String>>,
    private val viewModel: SettingsViewModel,
    private val settings: State<AppSettings>,
    private val selectedValue: MutableState<Float>
) {

    @Composable
    operator fun invoke() {
        GlassCard(modifier = Modifier.fillMaxWidth(), padding = 18.dp) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(text = "小组件字号", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text(
                    text = "按桌面实际宽度还会自动缩放一层，这里只调偏好。换手机后字变小、行变挤就往上调一档。",
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                for ((scale, label) in options) {
                    // The floats are compared with a 0.01 tolerance instead of equality, so a
                    // stored 1.1 that comes back as 1.1000001 still marks its row. Two options
                    // closer than 0.01 would both show as selected.
                    val isSelected = abs(settings.value.widgetFontScale - scale) < 0.01f
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // The view model gets the choice, and selectedValue is set at
                                // once, so the caller sees the new scale without waiting for
                                // settings to emit it.
                                viewModel.setWidgetFontScale(scale)
                                selectedValue.value = scale
                            }
                            .padding(horizontal = 12.dp, vertical = 12.dp)
                    ) {
                        Text(
                            text = label,
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The scale prints as Kotlin formats the float, so 1.0 shows as "1.0×"
                        // beside its label.
                        Text(
                            text = "${scale}×",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // The weighted spacer fills the remaining width and pushes the check mark
                        // to the right edge of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        if (isSelected) {
                            Text(
                                text = "✓",
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        }
    }
}
