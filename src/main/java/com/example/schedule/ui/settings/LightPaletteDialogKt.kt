/*
 * Lets the user edit a light theme's two gradient colors and two alpha levels, previews the result
 * live, and reports the four values only when saved. The four values live in local Compose state
 * seeded from the parameters. Every edit path (the color swatches, the two sliders and the preset
 * chips) writes that state. Any change recomposes the preview through createLightSkin. The save
 * button passes the current values to onSave, while the close mark and outside dismiss call
 * onDismiss and discard the edits.
 */
@file:JvmName("LightPaletteDialogKt")
@file:JvmMultifileClass

package com.example.schedule.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.createLightSkin

/**
 * Opt-in is needed for FlowRow, which lays out the preset chips. The default alphas 0.74 and 0.28
 * equal the first preset's values and fall inside the two slider ranges, 0.55–0.92 and 0.10–0.50.
 */
@OptIn(ExperimentalLayoutApi::class)
@JvmName("LightPaletteDialog") // Java restarts it by this name (its Color parameters would mangle it)
@Composable
fun LightPaletteDialog(
    initialColorA: Color,
    initialColorB: Color,
    initialStartAlpha: Float = 0.74f,
    initialEndAlpha: Float = 0.28f,
    onDismiss: () -> Unit,
    onSave: (Color, Color, Float, Float) -> Unit
) {
    // 本地状态，仅在保存时回调
    var colorA by remember { mutableStateOf(initialColorA) }
    // remember has no keys here, so if the caller passes different initial colors while the dialog
    // is shown, the edited values are kept and not reset.
    var colorB by remember { mutableStateOf(initialColorB) }
    // The float state holder stores a primitive Float, so the value is not boxed; it keeps the
    // slider value that onSave receives.
    var startAlpha by remember { mutableFloatStateOf(initialStartAlpha) }
    var endAlpha by remember { mutableFloatStateOf(initialEndAlpha) }

    // 实时预览的 SkinSpec
    val previewSpec = remember(colorA, colorB, startAlpha, endAlpha) {
        // Recomputed only when one of the four keys changes, so recompositions that leave all four
        // values the same reuse the previous spec.
        createLightSkin(colorA, colorB, startAlpha, endAlpha)
    }

    // 预设色库
    val presets = remember {
        // Remembered once for the dialog's lifetime. Each preset carries its own alphas, so
        // choosing one sets all four values and not just the colors. The highlight test matches on
        // the two colors only: after a preset is applied, moving a slider keeps it highlighted.
        // Picking two swatch colors equal to a preset's pair also highlights that preset, even
        // with different alphas.
        listOf(
            LightPreset("薄雾蓝", Color(0xFF5B8DEF), Color(0xFFA7C7FF), 0.74f, 0.28f),
            LightPreset("青瓷",   Color(0xFF2F6F63), Color(0xFF8FBFAE), 0.80f, 0.30f),
            LightPreset("蜜桃",   Color(0xFFE88A8A), Color(0xFFF8C2BC), 0.74f, 0.34f),
            LightPreset("樱花灰", Color(0xFFD48FB0), Color(0xFFE8B8CC), 0.76f, 0.34f),
            LightPreset("海盐柠", Color(0xFF3B77C9), Color(0xFFFFD25E), 0.72f, 0.30f),
            LightPreset("亚麻",   Color(0xFF8A5F3A), Color(0xFFC0A48A), 0.78f, 0.32f),
        )
    }

    // 根据当前 colorA/colorB 判断哪个预设被选中，用于高亮显示
    val selectedPreset = presets.firstOrNull { it.colorA == colorA && it.colorB == colorB }

    // These are read once per composition, outside the chip loop, and drive the selected and
    // unselected chip borders and labels.
    val accentColor = MaterialTheme.colorScheme.primary
    val onSurfaceColor = MaterialTheme.colorScheme.onSurface
    val subtleColor = MaterialTheme.colorScheme.onSurfaceVariant

    // 应用单个色库
    fun applyPreset(preset: LightPreset) {
        // Each assignment writes Compose state. The preview, the highlight and both sliders pick
        // up the new values on the next recomposition, so nothing here has to refresh them.
        colorA = preset.colorA
        colorB = preset.colorB
        startAlpha = preset.bgWhiten
        endAlpha = preset.accentDepth
    }

    // Container color and tonal elevation are cleared so the GlassCard supplies the whole look.
    // The confirm and dismiss slots are empty because the save button lives inside the content.
    // onDismissRequest fires on back or an outside tap and passes no edits back.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        text = {
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 16.dp, pill = true) {
                // This column has three parts: a fixed header, a scrollable body and the save
                // button. The header and the button stay visible while the body scrolls.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight makes the title column take all width left after the close
                        // mark, which keeps the mark at the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "浅色调色盘",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "两色定渐变，两档定通透与强调",
                                style = MaterialTheme.typography.bodyMedium,
                                color = subtleColor
                            )
                        }

                        // 关闭按钮
                        Text(
                            "✕",
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable { onDismiss() }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            fontSize = 16.sp,
                            color = subtleColor
                        )
                    }

                    // Separates the fixed header from the scrollable body.
                    Spacer(modifier = Modifier.height(12.dp))

                    // The body's height is capped at 350dp and it scrolls inside that limit.
                    // Without the cap, the tall body on a small screen could push the save button
                    // out of reach.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 350.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 预览区
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(92.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Brush.verticalGradient(listOf(previewSpec.bgTop, previewSpec.bgMid, previewSpec.bgBottom)))
                                .border(1.dp, Color.White.copy(alpha = 0.45f), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // This card takes 86% of the preview width and uses the spec's three
                            // text tones on a half-white fill, so contrast can be judged against
                            // the current gradient.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.86f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(Color.White.copy(alpha = 0.5f))
                                    .padding(horizontal = 12.dp, vertical = 8.dp)
                            ) {
                                // Sample text only; these strings are never stored or passed on.
                                Text("今日课程", color = previewSpec.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("高等数学 · A301", color = previewSpec.textSecondary, fontSize = 12.sp)
                                Text("第 3-4 节 · 王老师", color = previewSpec.textNote, fontSize = 11.sp)

                                Spacer(modifier = Modifier.height(6.dp))

                                // The sample button shows the spec's accent gradient, with a fixed
                                // white label on top.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(
                                            Brush.linearGradient(listOf(previewSpec.accentTitle, previewSpec.primary))
                                        )
                                        .padding(horizontal = 14.dp, vertical = 5.dp)
                                ) {
                                    Text("主按钮", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                                }
                            }
                        }

                        // 选色器行
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Each swatch hands back a new color through onClick and writes it
                            // straight into state, which re-runs createLightSkin. The two sliders
                            // below do the same for the alphas. Their labels show the value times
                            // 100, truncated by toInt, so 0.555 reads as 55%. Both sliders take
                            // colorA as their accent, so they follow the start color.
                            ColorSwatchButton(
                                label = "渐变起始色",
                                color = colorA,
                                onClick = { colorA = it },
                                width = 100.dp
                            )
                            ColorSwatchButton(
                                label = "渐变结束色",
                                color = colorB,
                                onClick = { colorB = it },
                                width = 100.dp
                            )
                        }

                        // 背景通透度 Slider
                        PaletteSlider(
                            label = "背景通透度",
                            value = startAlpha,
                            onChange = { startAlpha = it },
                            range = 0.55f..0.92f,
                            lowHint = "浓郁",
                            highHint = "轻盈通透",
                            valueText = "${(startAlpha * 100).toInt()}%",
                            accent = colorA
                        )

                        // 强调深度 Slider
                        PaletteSlider(
                            label = "强调深度",
                            value = endAlpha,
                            onChange = { endAlpha = it },
                            range = 0.10f..0.50f,
                            lowHint = "柔和",
                            highHint = "沉稳有力",
                            valueText = "${(endAlpha * 100).toInt()}%",
                            accent = colorA
                        )

                        // 预设色库
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Heads the preset row; tapping a chip sets all four values at once
                            // through applyPreset.
                            ControlHeader("设计配色", "点一下四个参数一起就位")

                            Spacer(modifier = Modifier.height(7.dp))

                            // 点击后四个参数全部同步
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // A chip is drawn as selected when it is the first preset whose
                                // colors equal the current pair. If no preset matches, none is
                                // highlighted.
                                presets.forEach { preset ->
                                    val isSelected = selectedPreset == preset
                                    // Clipping comes before clickable, so the ripple stays inside
                                    // the rounded chip, and the padding after it enlarges the tap
                                    // area.
                                    Column(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(10.dp))
                                            .clickable { applyPreset(preset) }
                                            .padding(horizontal = 5.dp, vertical = 4.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // 色块，选中时加粗描边
                                        Box(
                                            modifier = Modifier
                                                .size(26.dp)
                                                .clip(CircleShape)
                                                .background(Brush.linearGradient(listOf(preset.colorA, preset.colorB)))
                                                .border(
                                                    width = if (isSelected) 2.dp else 1.2.dp,
                                                    color = if (isSelected) accentColor else onSurfaceColor.copy(alpha = 0.2f),
                                                    shape = CircleShape
                                                )
                                        )
                                        Spacer(modifier = Modifier.height(3.dp))
                                        // The label takes the accent color when selected, so
                                        // selection is shown by color as well as by the thicker
                                        // border.
                                        Text(
                                            text = preset.name,
                                            color = if (isSelected) accentColor else subtleColor,
                                            fontSize = 10.sp
                                        )
                                    }
                                }
                            }
                        }

                        // 说明文字
                        Text(
                            text = "文字颜色由系统按对比度自动推导（正文 ≥4.5:1），无需手调",
                            style = MaterialTheme.typography.bodySmall,
                            color = subtleColor,
                            fontSize = 10.sp
                        )
                    }

                    // The save button below only calls onSave with the current state. Closing the
                    // dialog is left to the caller, because that handler does not call onDismiss.
                    Spacer(modifier = Modifier.height(10.dp))

                    // 保存按钮
                    GlassButton(
                        text = "保存并应用",
                        onClick = { onSave(colorA, colorB, startAlpha, endAlpha) },
                        accent = true
                    )
                }
            }
        },
        confirmButton = {},
        dismissButton = {}
    )
}
