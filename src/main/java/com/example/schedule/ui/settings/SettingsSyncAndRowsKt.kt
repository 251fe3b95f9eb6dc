/*
 * Renders settings rows whose layout depends on the style held in SettingsStyleHolder. PAPER and
 * CAPSULE get palette-colored layouts, and every other style uses MaterialTheme typography and
 * colors. StyledSettingsItem stacks a title, an optional subtitle and a caller-supplied control
 * vertically. SettingsRow puts the text at the leading edge and trailing content or a chevron at
 * the right, and hands the paper and capsule cases to PaperSettingsRow. SyncIntervalWheelPicker
 * opens a one-column wheel sheet where the wheel index is the sync interval in hours, with preset
 * chips that scroll the wheel.
 */
@file:JvmName("SettingsSyncAndRowsKt")

package com.example.schedule.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.components.RowToggleSlot
import com.example.schedule.ui.components.WheelColumn
import com.example.schedule.ui.components.dynamicSwitchLocal
import com.example.schedule.ui.components.wheelSheet
import com.example.schedule.ui.components.rememberWheelController
import com.example.schedule.ui.components.wheelChips
import com.example.schedule.ui.theme.nullIfQuirkFree
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlinx.coroutines.launch

@Composable
fun StyledSettingsItem(
    title: String,
    subtitle: String? = null,
    control: @Composable () -> Unit,
) {
    // Both branches show the same title, subtitle and control in a column; only padding, spacing
    // and colors change with the style.
    val t = SettingsStyleHolder.styleState.value
    if (t == SettingsHomeStyle.PAPER || t == SettingsHomeStyle.CAPSULE) {
        // 胶囊风格用胶囊调色板，纸张风格用纸张调色板
        val pdsC = if (t == SettingsHomeStyle.CAPSULE) rememberCapsulePalette() else null
        val pdsP = currentPaperPalette()
        // When a capsule palette exists its colors win; under PAPER pdsC is null, so both title
        // and subtitle colors fall back to the paper palette.
        val titleCol = pdsC?.ink ?: pdsP.ink
        val subtitleCol = pdsC?.ink3 ?: pdsP.ink3
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 13.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                toQuirkFreeText(title), color = titleCol,
                fontSize = 14.5.sp, fontWeight = FontWeight.Medium,
            )
            nullIfQuirkFree(subtitle)?.let {
                Text(it, color = subtitleCol, fontSize = 11.sp, maxLines = 3)
            }
            // This zero-height spacer still counts as an item in a Column spaced by 4.dp, so the
            // control sits 8.dp below the text instead of 4.dp.
            Spacer(Modifier.width(4.dp))
            // Unlike SettingsRow, the control is placed under the text, not beside it.
            control()
        }
    } else {
        // When nullIfQuirkFree yields null, the subtitle Text is skipped, so no extra 10.dp gap is
        // added for it.
        val pdsSubtitle = nullIfQuirkFree(subtitle)
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(toQuirkFreeText(title), style = MaterialTheme.typography.bodyLarge)
            if (pdsSubtitle != null) {
                Text(pdsSubtitle, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium)
            }
            control()
        }
    }
}

/**
 * Settings row: title + optional subtitle at the leading edge, trailing content or a chevron
 * at the far right. The row is clickable only when it is enabled and has an onClick or trailing
 * content.
 */
@Composable
fun SettingsRow(
    title: String, subtitle: String? = null, enabled: Boolean = true,
    onClick: (() -> Unit)? = null, trailing: (@Composable () -> Unit)? = null,
) {
    val style = SettingsStyleHolder.styleState.value
    if (style == SettingsHomeStyle.PAPER || style == SettingsHomeStyle.CAPSULE) {
        // PaperSettingsRow gets the same arguments plus the style, and returning here skips the
        // slot, the interaction source and the Material layout below.
        PaperSettingsRow(title, subtitle, enabled, onClick, trailing, style)
        return
    }
    // The row's toggle slot is provided to the trailing content
    val slot = remember { RowToggleSlot() }
    // A row with trailing content but no onClick is still clickable, but a tap does nothing
    // because onClick?.invoke() is a no-op on null; a row with enabled false is not clickable.
    val clickable = enabled && (onClick != null || trailing != null)
    val pdsTitle = toQuirkFreeText(title)
    val pdsSubtitle = nullIfQuirkFree(subtitle)
    // Composables under this provider, trailing content included, read the remembered slot through
    // dynamicSwitchLocal. The same slot instance is kept across recompositions.
    CompositionLocalProvider(dynamicSwitchLocal provides slot) {
    // With indication = null below, taps show no ripple; the remembered source keeps one
    // interaction stream across recompositions.
    val interaction = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable(interactionSource = interaction, indication = null, enabled = clickable) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text column takes the remaining width, pushing the trailing content to the right
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(pdsTitle, maxLines = 2, style = MaterialTheme.typography.bodyLarge)
                if (pdsSubtitle != null) {
                    Text(
                        pdsSubtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // The chevron appears only when there is no trailing content, onClick is set and the
            // row is enabled; otherwise the right side stays empty.
            if (trailing != null) trailing()
            else if (onClick != null && enabled) Text(
                "›", color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
    }
}

/**
 * 自动同步频率选择器：单列滚轮，0 表示每次打开 App 时同步。
 */
@Composable
fun SyncIntervalWheelPicker(current: Int, onDismiss: () -> Unit, onSelect: (Int) -> Unit) {
    val ctrl = rememberWheelController()
    val scope = rememberCoroutineScope()
    // Preset hour values for the chips; each value is also a valid wheel index, because the wheel
    // position equals the hour count.
    val values = listOf(0, 6, 24, 48, 168)
    // There is one label per hour from 0 to 168, so an index is the hour count itself: 0 gives the
    // open-App label, 48 gives the 2-day label and 30 gives the 30-hour label.
    val labels = remember {
        (0..168).map { when {
            it == 0 -> "每次打开App"
            it % 24 == 0 -> "${it / 24} 天一次"
            else -> "每 $it 小时"
        } }
    }
    // current is clamped to 0..168 before it becomes the starting index, so a saved 200 opens at
    // 168. onSelect reports the column-0 index, which is the hour count.
    wheelSheet(
        title = "自动同步频率",
        columns = listOf(WheelColumn(labels, current.coerceIn(0, 168))),
        controller = ctrl,
        onConfirm = { onSelect(it[0]) },
        onChange = { },
        onDismiss = onDismiss,
        footnote = "距上次同步超过这个时长就自动拉一次教务数据",
        summary = { labels[it[0]] },
    ) { chipIdx ->
        val chipLabels = values.map { when {
            it == 0 -> "进入时"
            it % 24 == 0 -> "${it / 24}天"
            else -> "${it}时"
        } }
        // indexOf returns -1 when the wheel sits on a non-preset hour such as 30. Tapping chip i
        // scrolls column 0 to index values[i], so chip 2 scrolls to index 24.
        wheelChips(chipLabels, values.indexOf(chipIdx[0])) { i ->
            // 第 0 列滚到所选小时数对应的位置
            scope.launch { ctrl.scrollToItem(0, values[i]) }
        }
    }
}
