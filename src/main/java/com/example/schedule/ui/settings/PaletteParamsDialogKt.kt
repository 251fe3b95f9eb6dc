/*
 * Builds a dialog that edits the parameters of one custom palette and shows a live preview of the
 * result. The dialog keeps a CustomPaletteInput as local state and rebuilds the palette spec from
 * it after every edit. The preview card and every control highlight are painted from that spec.
 * buildControls turns the input for the current PaletteKind into a list of PaletteControl
 * descriptions, and each control's callback writes a changed copy of the input back through an
 * update lambda. fromSettings assembles the starting input from stored AppSettings, and nothing
 * leaves the dialog until the save button hands the current input to onSave.
 */
@file:JvmName("PaletteParamsDialogKt")
@file:JvmMultifileClass

package com.example.schedule.ui.settings

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.Adjective
import com.example.schedule.ui.theme.AdjectiveInput
import com.example.schedule.ui.theme.CustomPaletteInput
import com.example.schedule.ui.theme.MonetInput
import com.example.schedule.ui.theme.MonetTone
import com.example.schedule.ui.theme.MonoInput
import com.example.schedule.ui.theme.MonoPaper
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.PhotoInput
import com.example.schedule.ui.theme.PhotoTone
import com.example.schedule.ui.theme.SkyWeather
import com.example.schedule.ui.theme.SpaceTimeInput
import com.example.schedule.ui.theme.buildPaletteSpec

/**
 * Fixed seed choices for the MONET kind. buildControls finds the current seed among them by
 * comparing ARGB ints, and tapping a swatch stores that list entry itself as the new seed.
 */
val SwatchColors = listOf(
    Color(0xFF0A63E8), Color(0xFFB3261E), Color(0xFF2E7D32),
    Color(0xFF7C4DFF), Color(0xFFE8710A), Color(0xFF00897B),
)

/**
 * Time-of-day choices for SPACE_TIME, one every three hours from 00 to 21. A stored hour that is
 * not in this list is shown snapped up to the next entry.
 */
val HourOptions = listOf(0, 3, 6, 9, 12, 15, 18, 21)

/**
 * Shows the editor for one palette kind. The working copy lives only inside this composable, so
 * dismissing drops every edit and only the save button reports them.
 */
@Composable
fun PaletteParamsDialog(
    kind: PaletteKind,
    initial: CustomPaletteInput,
    onDismiss: () -> Unit,
    onSave: (CustomPaletteInput) -> Unit,
) {
    // Keyed on kind, so switching kind resets the working copy to initial. A new initial passed
    // for the same kind is ignored while the remembered copy survives.
    var input by remember(kind) { mutableStateOf(initial) }
    // Recomputed whenever input changes by equality. Because every control edit replaces input
    // with a new copy, the preview and highlights update in the same recomposition.
    val spec = remember(input) { buildPaletteSpec(input) }
    // Theme colour for the dialog's own chrome and control labels. The preview card uses spec
    // colours instead, so the two can differ.
    val textPrimary = MaterialTheme.colorScheme.onSurface
    // 强调色底上的文字颜色
    val onAccent = if (spec.dark) Color(0xFF241E38) else Color.White

    // Both button slots are left empty, and the container is transparent with no tonal elevation.
    // GlassCard draws the visible surface, while the ✕ text and the GlassButton inside the body
    // handle closing and saving.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 16.dp, pill = true) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(kind.title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                            Text(kind.description, color = textPrimary, style = MaterialTheme.typography.bodySmall)
                        }
                        // Calls only onDismiss and never onSave, so any edits made so far are
                        // discarded.
                        Text("✕", color = textPrimary, fontSize = 16.sp,
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable { onDismiss() }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                    }
                    Spacer(Modifier.height(12.dp))

                    // Height is capped at 380dp and the column scrolls, so the header above and
                    // the save button below stay on screen however many controls a kind produces.
                    Column(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 380.dp).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // 实时预览：今日课程卡
                        Box(
                            modifier = Modifier.fillMaxWidth().height(92.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Brush.verticalGradient(listOf(spec.bgTop, spec.bgMid, spec.bgBottom)))
                                    .border(1.dp, spec.glassBorder.copy(alpha = 0.35f), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Inner card at 86% of the preview width, drawn on the skin card
                            // background over the three-stop gradient. It shows primary, secondary
                            // and note text plus an accent button, so each text level can be
                            // judged against the real background.
                            Column(modifier = Modifier.fillMaxWidth(0.86f).clip(RoundedCornerShape(12.dp))
                                    .background(spec.surface)
                                    .padding(horizontal = 12.dp, vertical = 8.dp)) {
                                Text("今日课程", color = spec.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("高等数学 · A301", color = spec.textSecondary, fontSize = 12.sp)
                                Text("第 3-4 节 · 王老师", color = spec.textNote, fontSize = 11.sp)
                                Spacer(Modifier.height(6.dp))
                                // Sample accent button whose label uses onAccent, which is picked
                                // from spec.dark above.
                                Box(modifier = Modifier.clip(RoundedCornerShape(12.dp))
                                        .background(spec.accentTitle).padding(horizontal = 14.dp, vertical = 5.dp)) {
                                    Text("主按钮", color = onAccent, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
                                }
                            }
                        }

                        // 参数面板
                        for (control in buildControls(input) { input = it }) {
                            // The control list is rebuilt on every recomposition from the current
                            // input. A Slider is handed to PaletteSlider, tinted with spec.accentTitle,
                            // while the other control types are laid out inline here.
                            when (control) {
                                is PaletteControl.Slider -> PaletteSlider(
                                    control.label, control.value, control.range, control.lowHint,
                                    control.highHint, control.valueText, control.onChange, spec.accentTitle,
                                )

                                is PaletteControl.Segments -> Column(modifier = Modifier.fillMaxWidth()) {
                                    ControlHeader(control.label, control.hint)
                                    Spacer(Modifier.height(7.dp))
                                    // Scrolls horizontally so long option lists, such as the eight
                                    // hours, stay on one line instead of wrapping.
                                    Row(
                                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                                    ) {
                                        // Exactly one segment is highlighted: the one whose
                                        // position equals selected. An index outside the list
                                        // highlights none. The selected segment is filled with the
                                        // accent and its text switches to onAccent.
                                        control.options.forEachIndexed { i, option ->
                                            val selected = i == control.selected
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(11.dp))
                                                    .background(if (selected) spec.accentTitle else textPrimary.copy(alpha = 0.05f))
                                                    .border(
                                                        if (selected) 1.5.dp else 1.dp,
                                                        if (selected) spec.accentTitle else textPrimary.copy(alpha = 0.18f),
                                                        RoundedCornerShape(11.dp),
                                                    )
                                                    .clickable { control.onSelect(i) }
                                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                            ) {
                                                Text(
                                                    option.toString(), color = if (selected) onAccent else textPrimary, fontSize = 12.sp,
                                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                                )
                                            }
                                        }
                                    }
                                }

                                is PaletteControl.Swatches -> Column(modifier = Modifier.fillMaxWidth()) {
                                    ControlHeader(control.label)
                                    Spacer(Modifier.height(7.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    ) {
                                        // Each swatch's fill is the colour itself, so selection is
                                        // shown only by a thicker accent border.
                                        control.colors.forEachIndexed { i, color ->
                                            val selected = i == control.selected
                                            Column(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(12.dp))
                                                    .background(color)
                                                    .border(
                                                        if (selected) 2.dp else 1.dp,
                                                        if (selected) spec.accentTitle else textPrimary.copy(alpha = 0.2f),
                                                        RoundedCornerShape(12.dp),
                                                    )
                                                    .clickable { control.onSelect(i) }
                                                    .padding(horizontal = 10.dp, vertical = 14.dp),
                                            ) {
                                                // Labels are optional. If the label list is shorter
                                                // than the colour list, the extra swatches are left
                                                // unlabelled; for example, MONET passes an empty
                                                // list and shows bare colours.
                                                if (control.labels.size > i) {
                                                    // Label colour follows spec.dark rather
                                                    // than the swatch fill.
                                                    Text(
                                                        control.labels[i],
                                                        color = if (spec.dark) Color.White else Color(0xFF1A1A1A),
                                                        fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                is PaletteControl.Chips -> Column(modifier = Modifier.fillMaxWidth()) {
                                    ControlHeader(control.label, control.hint)
                                    Spacer(Modifier.height(7.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                                    ) {
                                        // Multi-select: every index found in selected is
                                        // highlighted, and a tap passes only that index to
                                        // onToggle.
                                        control.options.forEachIndexed { i, option ->
                                            val selected = control.selected.contains(i)
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(11.dp))
                                                    .background(if (selected) spec.accentTitle else textPrimary.copy(alpha = 0.05f))
                                                    .border(
                                                        if (selected) 1.5.dp else 1.dp,
                                                        if (selected) spec.accentTitle else textPrimary.copy(alpha = 0.18f),
                                                        RoundedCornerShape(11.dp),
                                                    )
                                                    .clickable { control.onToggle(i) }
                                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                            ) {
                                                Text(
                                                    option.toString(), color = if (selected) onAccent else textPrimary, fontSize = 12.sp,
                                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                                )
                                            }
                                        }
                                    }
                                }

                                is PaletteControl.Note -> Column(modifier = Modifier.fillMaxWidth()) {
                                    ControlHeader(control.title)
                                    Spacer(Modifier.height(5.dp))
                                    // Free text supplied by the control, e.g. the adjective
                                    // summary built in buildControls.
                                    Text(control.body, color = textPrimary, fontSize = 11.sp, lineHeight = 16.sp)
                                }
                            }
                        }

                        // Fixed text shown under every kind's controls; it does not change with
                        // input.
                        Text(
                            "三级文字与强调色已对「含光斑的真实合成卡底」按 WCAG 自动校验：正文 ≥7:1 / 次要 ≥6:1 / 注释 ≥4.5:1",
                            color = textPrimary, fontSize = 10.sp, lineHeight = 14.sp,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // Passes out the current working copy. It does not call onDismiss itself.
                    GlassButton("保存并应用", onClick = { onSave(input) }, accent = true)
                }
            }
        },
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
    )
}

/**
 * Describes the controls for input.kind. Each callback copies input with one nested field changed
 * and passes that copy to update. Because input is captured when the list is built, the list has
 * to be rebuilt from the new input before the next edit. The dialog does this by recomposing after
 * its state changes.
 */
fun buildControls(input: CustomPaletteInput, update: (CustomPaletteInput) -> Unit): List<PaletteControl> =
    when (input.kind) {
        PaletteKind.LIGHT -> listOf()
        PaletteKind.DARK -> listOf()

        PaletteKind.MONO -> {
            val m = input.mono
            // Each paper swatch previews one MonoPaper choice: a full spec is built with that
            // paper swapped in, and its primary colour is used. Slider readouts show the hue as
            // whole degrees and the other values to two decimals. On the dark-invert segment,
            // index 1 maps to dark = true.
            listOf(
                PaletteControl.Slider("色相", m.hue, 0f..359f, "0°", "359°", "${m.hue.toInt()}°") { v -> update(input.copy(mono = input.mono.copy(hue = v))) },
                PaletteControl.Swatches(
                    label = "纸底色温",
                    colors = MonoPaper.entries.map { p -> buildPaletteSpec(input.copy(mono = input.mono.copy(paper = p))).primary },
                    selected = m.paper.ordinal,
                    onSelect = { i -> update(input.copy(mono = input.mono.copy(paper = MonoPaper.entries[i]))) },
                    labels = MonoPaper.entries.map { it.label },
                ),
                PaletteControl.Slider("纸底明度", m.paperLightness, 0.7f..1.0f, "偏灰", "近白", "%.2f".format(m.paperLightness)) { v -> update(input.copy(mono = input.mono.copy(paperLightness = v))) },
                PaletteControl.Slider("层次跨度", m.spread, 0.2f..0.9f, "层次轻", "层次重", "%.2f".format(m.spread)) { v -> update(input.copy(mono = input.mono.copy(spread = v))) },
                PaletteControl.Segments("深色反转", listOf("关（日读）", "开（夜读）"), if (m.dark) 1 else 0, { i -> update(input.copy(mono = input.mono.copy(dark = i == 1))) }, "夜读档不是把颜色反相，而是把整条阶梯换到暗端"),
            )
        }

        PaletteKind.SPACE_TIME -> {
            val s = input.spaceTime
            val timeLabels = HourOptions.map { "%02d".format(it) }
            // The stored hour is snapped up to the first option at or after it. For example, hour
            // 7 picks 9 (index 3). Hour 22 finds no option, indexOfFirst returns -1, and the index
            // falls back to 0, the 00 segment. Tapping a segment stores HourOptions[i], so after
            // one tap the value is always one of the listed hours.
            val hourIndex = HourOptions.indexOfFirst { it >= s.hour }.let { if (it < 0) 0 else it }
            // The weather value is used directly as a position in SkyWeather.entries, and a tap
            // stores the segment index as is.
            listOf(
                PaletteControl.Segments("时刻", timeLabels, hourIndex, { i -> update(input.copy(spaceTime = input.spaceTime.copy(hour = HourOptions[i as Int]))) }, "底层是一条 24 小时天光曲线——天亮了自己就亮，天黑了自己就暗"),
                PaletteControl.Segments("天气 / 天光", SkyWeather.entries.map { it.label }, s.weather, { i -> update(input.copy(spaceTime = input.spaceTime.copy(weather = i as Int))) }, "天气做二次修正：雨 → 彩度 ×0.52、色相 −28°、整体压暗"),
                PaletteControl.Slider("渐变强度", s.grad, 0f..1f, "平", "浓", "%.2f".format(s.grad)) { v -> update(input.copy(spaceTime = input.spaceTime.copy(grad = v))) },
                PaletteControl.Slider("饱和度", s.sat, 0.2f..1.4f, "灰", "艳", "%.2f".format(s.sat)) { v -> update(input.copy(spaceTime = input.spaceTime.copy(sat = v))) },
            )
        }

        PaletteKind.MONET -> {
            val m = input.monet
            // If the stored seed matches none of SwatchColors, the index is -1 and no swatch is
            // highlighted until one is tapped.
            val seedIndex = SwatchColors.indexOfFirst { it.toArgb() == m.seed.toArgb() }
            // Tone is stored as an index into MonetTone.entries. On the light/dark segment, index
            // 1 means dark = true.
            listOf(
                PaletteControl.Swatches("种子色", SwatchColors, seedIndex, { i -> update(input.copy(monet = input.monet.copy(seed = SwatchColors[i]))) }, labels = emptyList()),
                PaletteControl.Segments("色调板性格", MonetTone.entries.map { it.label }, m.tone, { i -> update(input.copy(monet = input.monet.copy(tone = i as Int))) }, "性格只改彩度曲线：中性几乎灰、表现每一级还偏移色相（泛彩但不脏）"),
                PaletteControl.Segments("明暗", listOf("浅色", "深色"), if (m.dark) 1 else 0, { i -> update(input.copy(monet = input.monet.copy(dark = i == 1))) }, "浅色与深色共用同一条色调板，只是取不同槽位——换深色不会换掉你挑的色"),
            )
        }

        PaletteKind.PHOTO -> {
            val p = input.photo
            // Each photo swatch is the tone's base colour (its gradient sampled at 0.5),
            // and a tap stores the tone's index. The guard mapping is inverted relative to
            // position: guard true is segment 0, the strong option, so a tap on 0 sets guard =
            // true and a tap on 1 sets it false.
            listOf(
                PaletteControl.Swatches("照片", PhotoTone.entries.map { it.baseColor }, p.index, { i -> update(input.copy(photo = input.photo.copy(index = i))) }, PhotoTone.entries.map { it.label }),
                PaletteControl.Slider("照片浓度", p.visibility, 0f..1f, "近纯色", "照片清晰", "%.2f".format(p.visibility)) { v -> update(input.copy(photo = input.photo.copy(visibility = v))) },
                PaletteControl.Slider("取色偏移", p.shift, -60f..60f, "-60°", "+60°", "${p.shift.toInt()}°") { v -> update(input.copy(photo = input.photo.copy(shift = v))) },
                PaletteControl.Slider("模糊感", p.blur, 0f..60f, "利", "柔", p.blur.toInt().toString()) { v -> update(input.copy(photo = input.photo.copy(blur = v))) },
                PaletteControl.Segments("文字保护", listOf("强（压深卡底）", "弱（原图清楚）"), if (p.guard) 0 else 1, { i -> update(input.copy(photo = input.photo.copy(guard = i == 0))) }, "强 = 正文 ≥7:1；弱 = 底线 ≥4.5:1。两档都在 AA 之上，把取舍交回给你"),
            )
        }

        PaletteKind.ADJECTIVE -> {
            val m = input.adjective
            // Toggling copies the selection into a new list and removes the index if present,
            // otherwise appends it. Newly chosen adjectives therefore go to the end. The note
            // joins the labels of the first three selections in that order with an ideographic
            // space, so with selections [4, 1, 6, 2] it lists 4, 1 and 6.
            listOf(
                PaletteControl.Chips(options = Adjective.entries.map { it.label }, selected = m.selected, onToggle = { i -> update(input.copy(adjective = AdjectiveInput(m.selected.toMutableList().apply { if (contains(i)) remove(i as Int) else add(i as Int) }))) }),
                PaletteControl.Note(body = m.selected.take(3).joinToString("　") { Adjective.entries[it].label }),
            )
        }
    }
/** 控件标题，可带一行灰色说明。 */
@Composable
fun ControlHeader(label: String, hint: String? = null) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(label, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
        if (hint != null) {
            Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.5.sp, lineHeight = 14.sp)
        }
    }
}

/** 调色参数滑块：标题与当前值一行，两端提示在滑块下方，滑块用 [accent] 着色。 */
@Composable
fun PaletteSlider(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    lowHint: String,
    highHint: String,
    valueText: String,
    onChange: (Float) -> Unit,
    accent: Color,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) { ControlHeader(label) }
            Text(valueText, color = accent, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
        }
        Slider(
            value = value, onValueChange = onChange, valueRange = range,
            colors = SliderDefaults.colors(thumbColor = accent, activeTrackColor = accent),
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(lowHint, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp, modifier = Modifier.weight(1f))
            Text(highHint, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp)
        }
    }
}
