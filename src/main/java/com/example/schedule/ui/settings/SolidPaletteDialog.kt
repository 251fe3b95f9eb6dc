/*
 * Shows a modal picker for the solid-color skin. Two local states, hue and tone, start from
 * initHue and initTone, and every change re-derives previewSkin through createSolidSkin; that skin
 * paints a mock course card, the hex readouts and the selection highlights. Hue is set either by
 * HueRingPicker, which snaps to the nearest SolidHue and keeps the current tone, or by a reference
 * swatch, which also resets tone to SolidTone.PAPER; tone is set by the chips of the tone row. Nothing leaves the dialog until the
 * save button passes the current pair to onConfirm, while the close mark and an outside dismiss
 * call onDismiss and drop the edits.
 */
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.notice.ColorDot
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import com.example.schedule.ui.theme.createSolidSkin
import kotlin.math.abs
import kotlin.math.min

/**
 * 纯色调色盘弹窗：
 * 1. 色环选纸面色（色相），createSolidSkin(hue, tone) 实时派生配色供预览
 * 2. 浓度选择只改深浅不改色相
 * 3. 预览卡片 + 保存按钮，确认时回调 onConfirm(hue, tone)
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SolidPaletteDialog(
    initHue: SolidHue,
    initTone: SolidTone,
    onDismiss: () -> Unit,
    onConfirm: (SolidHue, SolidTone) -> Unit,
) {
    // Seeded once from initHue; remember has no key, so if the caller passes a different initHue
    // while the dialog stays in composition, the picked value is kept and the new argument is
    // ignored.
    var hue by remember { mutableStateOf(initHue) }
    // Same rule as hue: initTone only seeds the state on first composition, and afterwards each
    // tone chip or reference swatch tap overwrites it.
    var tone by remember { mutableStateOf(initTone) }
    // 实时派生：色相/浓度一变，预览卡第一时间读到新值
    val previewSkin = remember(hue, tone) { createSolidSkin(hue, tone) }
    // Theme colors are used only for the dialog chrome (captions, borders, chip backgrounds),
    // while everything that previews the skin reads previewSkin, so the chrome does not shift as
    // the user picks.
    val colors = MaterialTheme.colorScheme
    // Faint neutral outline for unselected tone chips; chipBg below is the even fainter fill of
    // those same chips, and both give way to previewSkin.primary when a chip is selected.
    val swatchBorder = colors.onSurface.copy(alpha = 0.18f)
    val chipBg = colors.onSurface.copy(alpha = 0.05f)

    // Both button slots are left empty and the container color is Color.Unspecified, so the
    // dialog's visible body is the GlassCard placed in text, which carries its own close mark and
    // save button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                pill = true,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Header row: the title column takes weight 1f, so the close mark is pushed to
                    // the right edge whatever the title length.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "纯色调色盘",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = "先挑一张纸面色，再定深浅",
                                color = colors.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        // Tapping the mark calls onDismiss just like a tap outside the dialog; hue
                        // and tone are not reported, so any edits made so far are discarded.
                        Text(
                            text = "✕",
                            color = colors.onSurfaceVariant,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable { onDismiss() }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Only this middle section scrolls, capped at 350 dp, so the header above and
                    // the save button below stay on screen however tall the palette content grows.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 350.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // 预览卡片：用当前配色模拟一张课程卡
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(92.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(previewSkin.bgTop)
                                .border(1.dp, previewSkin.glassBorder.copy(alpha = 0.35f), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The inner card is 86% of the preview width and sits centered on the
                            // paper background, so previewSkin.bgTop and previewSkin.surface
                            // are visible against each other.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.86f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(previewSkin.surface)
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                            ) {
                                // Three lines in falling emphasis use textPrimary, textSecondary
                                // and textNote, so one glance shows how each text role reads on
                                // surface for the chosen pair.
                                Text(
                                    "今日课程",
                                    color = previewSkin.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                Text(
                                    "高等数学 · A301",
                                    color = previewSkin.textSecondary,
                                    fontSize = 12.sp,
                                )
                                Text(
                                    "第 3-4 节 · 王老师",
                                    color = previewSkin.textNote,
                                    fontSize = 11.sp,
                                )
                                Spacer(modifier = Modifier.height(6.dp))
                                // 主强调按钮：强调色胶囊 + 纸面色文字
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(previewSkin.primary)
                                        .padding(horizontal = 14.dp, vertical = 5.dp),
                                ) {
                                    // Text on the accent pill uses paper, the reverse of the usual
                                    // pairing, so the preview also shows how the paper color reads
                                    // on top of accent.
                                    Text(
                                        text = "主按钮",
                                        color = previewSkin.bgTop,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                }
                            }
                        }

                        // 色相盘 + 当前底色/强调小色块，预览联动
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ControlHeader(
                                "纸面色",
                                "拖色环即选，自动吸附到 12 张校验过的纸面色",
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                // The ring receives the current hue as its angle; the angle it
                                // hands back snaps to the nearest SolidHue; tone is left as is, so
                                // dragging keeps the chosen depth, unlike the reference swatches
                                // further down.
                                HueRingPicker(
                                    hue = hue.hue,
                                    onChange = { hue = nearestSolidHue(it) },
                                    size = 112.dp,
                                )
                                // 强调吸色预览：纸面底色 + 强调小色块并排
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(7.dp),
                                ) {
                                    // Joins the hue's displayName and note; it updates with every
                                    // ring change because hue is observed state.
                                    Text(
                                        text = "${hue.displayName} · ${hue.note}",
                                        color = colors.onSurfaceVariant,
                                        fontSize = 11.sp,
                                    )
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Swatches here are display only, with selected always
                                        // false; the hex text beside each one comes from the same
                                        // previewSkin color, so swatch and code always match.
                                        ColorDot(color = previewSkin.bgTop, size = 20.dp)
                                        Spacer(modifier = Modifier.width(6.dp))
                                        Text(
                                            text = "纸面 ${colorHex(previewSkin.bgTop)}",
                                            color = colors.onSurfaceVariant,
                                            fontSize = 10.sp,
                                        )
                                    }
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        ColorDot(color = previewSkin.primary, size = 20.dp)
                                        Spacer(modifier = Modifier.width(6.dp))
                                        Text(
                                            text = "强调 ${colorHex(previewSkin.primary)}",
                                            color = colors.onSurfaceVariant,
                                            fontSize = 10.sp,
                                        )
                                    }
                                }
                            }
                        }

                        // 浓度轨 + 显式标签：只改深浅不改色相
                        Column(modifier = Modifier.fillMaxWidth()) {
                            ControlHeader(
                                "浓度",
                                "只改深浅，不改色相",
                            )
                            Spacer(modifier = Modifier.height(7.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(7.dp),
                            ) {
                                // One chip per SolidTone entry, each weighted 1f so the row
                                // divides evenly; for example, with four entries the three 7 dp
                                // gaps take 21 dp and each chip gets a quarter of what remains.
                                SolidTone.entries.forEach { t ->
                                    val selected = t == tone
                                    // Each chip derives the skin for its own tone under the
                                    // current hue, so the strip under its label previews that tone
                                    // before it is chosen; keying by hue and t refreshes every
                                    // strip when the hue changes.
                                    val toneSkin = remember(hue, t) { createSolidSkin(hue, t) }
                                    // The selected chip fills and outlines with the current
                                    // accent; since previewSkin already reflects the selected
                                    // tone, that is the accent a save would apply.
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clip(RoundedCornerShape(11.dp))
                                            .background(if (selected) previewSkin.primary else chipBg)
                                            .border(
                                                width = if (selected) 1.5.dp else 1.dp,
                                                color = if (selected) previewSkin.primary else swatchBorder,
                                                shape = RoundedCornerShape(11.dp),
                                            )
                                            .clickable { tone = t }
                                            .padding(horizontal = 4.dp, vertical = 8.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        // The selected label switches to previewSkin.bgTop on
                                        // the accent fill, while unselected labels use the theme
                                        // onSurface on the faint chipBg.
                                        Text(
                                            text = t.displayName,
                                            color = if (selected) previewSkin.bgTop else colors.onSurface,
                                            fontSize = 12.sp,
                                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                        )
                                        Spacer(modifier = Modifier.height(4.dp))
                                        // The 10 dp strip shows toneSkin.bgTop for this chip's
                                        // own tone, not the selected one, so all tones can be
                                        // compared side by side under the same hue.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(10.dp)
                                                .clip(RoundedCornerShape(3.dp))
                                                .background(toneSkin.bgTop),
                                        )
                                    }
                                }
                            }
                        }

                        // 参考色板：点一下切换色相并回到纸白
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ControlHeader(
                                "设计配色",
                                "点一下，色相 + 经典纸白一起就位",
                            )
                            Spacer(modifier = Modifier.height(7.dp))
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                            ) {
                                // Reference swatches list every SolidHue in enum order, and
                                // FlowRow wraps them onto as many rows as the dialog width needs.
                                SolidHue.entries.forEach { h ->
                                    val selected = h == hue
                                    Column(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(10.dp))
                                            .clickable {
                                                // A swatch sets hue and tone together, so a darker
                                                // tone picked earlier in the chips is replaced by
                                                // PAPER as soon as any swatch, even the already
                                                // selected one, is tapped.
                                                hue = h
                                                tone = SolidTone.PAPER
                                            }
                                            .padding(horizontal = 5.dp, vertical = 4.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        // Each circle always shows its hue at SolidTone.PAPER,
                                        // independent of the current tone, which matches the tone
                                        // the tap will select; only the border marks the current
                                        // hue, 2 dp in the accent versus 1.2 dp in a faint
                                        // neutral.
                                        Box(
                                            modifier = Modifier
                                                .size(26.dp)
                                                .clip(CircleShape)
                                                .background(createSolidSkin(h, SolidTone.PAPER).bgTop)
                                                .border(
                                                    width = if (selected) 2.dp else 1.2.dp,
                                                    color = if (selected) previewSkin.primary else colors.onSurface.copy(alpha = 0.2f),
                                                    shape = CircleShape,
                                                ),
                                        )
                                        Spacer(modifier = Modifier.height(3.dp))
                                        // The current hue's name is tinted with the live accent,
                                        // so the marker follows both ring and chip changes.
                                        Text(
                                            text = h.displayName,
                                            color = if (selected) previewSkin.primary else colors.onSurfaceVariant,
                                            fontSize = 10.sp,
                                        )
                                    }
                                }
                            }
                        }
                        // This note is static text; the dialog itself computes no contrast, and
                        // every preview text color is read from previewSkin.
                        Text(
                            text = "文字颜色由系统按对比度自动推导（正文 ≥4.5:1），无需手调",
                            color = colors.onSurfaceVariant,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // Save reports the pair held in state at tap time and does not call onDismiss,
                    // so closing the dialog after a save is left to whoever handles onConfirm.
                    GlassButton(
                        text = "保存并应用",
                        onClick = { onConfirm(hue, tone) },
                        accent = true,
                    )
                }
            }
        },
        containerColor = Color.Unspecified,
    )
}

/** The solid hue whose angle lies closest to [angle] around the colour ring. */
private fun nearestSolidHue(angle: Float): SolidHue =
    SolidHue.entries.minBy { val d = abs(it.hue - angle) % 360f; min(d, 360f - d) }
