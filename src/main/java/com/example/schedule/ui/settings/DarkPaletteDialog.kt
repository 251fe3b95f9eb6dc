/*
 * Shows a modal dialog for building a dark theme from three choices: a background tone from
 * DarkTone.entries, an accent hue and a text brightness level from three options. The choices are
 * local Compose state seeded from the parameters. Every change rebuilds a skin through
 * createDarkSkin, and that skin colors the preview card, the tone chip borders, the hue readout
 * and the level chips. The caller hears nothing while the user edits. Only the save button passes
 * the current index, hue and level to onSave, while the close mark or an outside dismissal calls
 * onDismiss and the edits are lost. It also holds two composable lambdas that render nothing.
 */
package com.example.schedule.ui.settings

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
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
import com.example.schedule.ui.notice.ColorDot
import com.example.schedule.ui.theme.DarkTone
import com.example.schedule.ui.theme.backgroundBlend
import com.example.schedule.ui.theme.createDarkSkin

/**
 * The function reads seedColor as an index into DarkTone.entries, scale as the starting hue and
 * mode as the starting brightness level. onSave gets those same three values in the same order, so
 * a caller can store them and pass them back in when the dialog next opens.
 */
@Composable
fun DarkPaletteDialog(
    seedColor: Int,
    scale: Float,
    mode: Int = 0,
    onDismiss: () -> Unit,
    onSave: (Int, Float, Int) -> Unit,
) {
    // The unkeyed remember reads the parameters only on first composition, so new parameter values
    // passed while the dialog is showing are ignored. Clamping stops a bad stored index from
    // throwing at the entries lookup below: with five tones, a stored 7 becomes 4 and -1 becomes
    // 0.
    var selectedIndex by remember { mutableIntStateOf(seedColor.coerceIn(0, DarkTone.entries.size - 1)) }
    // The hue is not clamped, so whatever scale holds goes straight to createDarkSkin and to the
    // degree readout.
    var hue by remember { mutableFloatStateOf(scale) }
    // The range 0..2 matches the three level labels further down, so a stored 5 becomes 2 and
    // selects the last level.
    var contrastIndex by remember { mutableIntStateOf(mode.coerceIn(0, 2)) }

    // This lookup cannot go out of range, because selectedIndex is only ever set by the clamp
    // above or by a tone chip's own index.
    val tone = DarkTone.entries[selectedIndex]
    // Because of these keys, the skin is rebuilt only when the tone, hue or level changes. tone is
    // not a key itself, since it always follows from selectedIndex.
    val generated = remember(selectedIndex, hue, contrastIndex) {
        createDarkSkin(tone = tone, hueDegrees = hue, textBoost = contrastIndex)
    }

    // One fixed color is used for text on primary-filled surfaces, namely the preview button and
    // the selected level chip, and it does not follow the generated skin.
    val buttonTextColor = Color(0xFF241E38)
    // These colors come from the app's current theme rather than the skin being edited, so
    // unselected level chips look the same whatever palette is chosen.
    val onSurface = MaterialTheme.colorScheme.onSurface
    val mutedText = MaterialTheme.colorScheme.onSurfaceVariant
    val chipBorder = onSurface.copy(alpha = 0.18f)
    val chipBackground = onSurface.copy(alpha = 0.05f)

    // The built-in confirm and dismiss slots are left empty because the card draws its own close
    // mark and save button. The transparent container and zero tonal elevation at the end leave
    // GlassCard as the only visible surface.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(
                modifier = Modifier.fillMaxWidth(1f),
                pill = true,
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text("深色调色盘", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            Text(
                                "先定背景基调，再点一抹强调色",
                                color = mutedText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The close mark does the same as tapping outside: it calls onDismiss, and
                        // because all edits live in local state, they are dropped.
                        Text(
                            "✕",
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable { onDismiss() }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = mutedText,
                            fontSize = 16.sp,
                        )
                    }

                    Spacer(Modifier.height(12.dp))

                    // The scroll area is capped at 350dp, so the title row above it and the save
                    // button below it stay in view even when the pickers need more height.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 350.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Live preview of the generated skin
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(92.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    Brush.verticalGradient(listOf(generated.bgTop, generated.bgMid, generated.bgBottom)),
                                )
                                .border(1.dp, generated.glassBorder.copy(alpha = 0.35f), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The sample card sits on the bgTop-to-bgMid-to-bgBottom gradient and
                            // is filled with the skin's backgroundBlend. Its lines show the skin's
                            // textPrimary, accentText and textNote colors in turn, so contrast
                            // problems show up before saving.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.86f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(generated.backgroundBlend())
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                            ) {
                                Text(
                                    "今日课程",
                                    color = generated.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                Text("高等数学 · A301", color = generated.accentText, fontSize = 12.sp)
                                Text("第 3-4 节 · 王老师", color = generated.textNote, fontSize = 11.sp)
                                Spacer(Modifier.height(6.dp))
                                // The sample primary button uses a gradient from accentTitle to
                                // primary, with the fixed buttonTextColor on top, which matches
                                // how the selected level chip below is drawn.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(
                                            Brush.linearGradient(listOf(generated.accentTitle, generated.primary)),
                                        )
                                        .padding(horizontal = 14.dp, vertical = 5.dp),
                                ) {
                                    Text(
                                        "主按钮",
                                        color = buttonTextColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }

                        // Background tone picker
                        Column(modifier = Modifier.fillMaxWidth()) {
                            ControlHeader("背景基调", "底色决定一切——这 5 款都已验过文字对比度")
                            Spacer(Modifier.height(7.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Each chip builds its own skin from its tone plus the shared hue
                                // and level, so its text and dots preview what picking it would
                                // produce. The remember is keyed on index because option is fixed
                                // for each index, and hue and contrastIndex are keys so the chips
                                // update as the other pickers change.
                                DarkTone.entries.forEachIndexed { index, option ->
                                    val selected = index == selectedIndex
                                    val optionSkin = remember(index, hue, contrastIndex) {
                                        createDarkSkin(tone = option, hueDegrees = hue, textBoost = contrastIndex)
                                    }
                                    // The chip background is the tone's raw base color, not a skin
                                    // color. The selected chip's border uses the primary of the
                                    // currently generated skin, so it changes with the hue.
                                    Column(
                                        modifier = Modifier
                                            .width(96.dp)
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(option.base)
                                            .border(
                                                if (selected) 2.dp else 1.dp,
                                                if (selected) generated.primary else Color.White.copy(alpha = 0.18f),
                                                RoundedCornerShape(12.dp),
                                            )
                                            .clickable { selectedIndex = index }
                                            .padding(8.dp),
                                    ) {
                                        Text(
                                            option.displayName,
                                            color = optionSkin.textPrimary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                        )
                                        Text(
                                            option.description,
                                            color = optionSkin.textNote,
                                            fontSize = 10.sp,
                                            lineHeight = 13.sp,
                                        )
                                        Spacer(Modifier.height(6.dp))
                                        Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                                            // The three swatches split the row width equally and
                                            // show the tone's highlight, base and shadow from left
                                            // to right.
                                            listOf(option.highlight, option.base, option.shadow).forEach { swatch ->
                                                Box(
                                                    Modifier
                                                        .weight(1f)
                                                        .height(10.dp)
                                                        .clip(RoundedCornerShape(3.dp))
                                                        .background(swatch),
                                                )
                                            }
                                        }
                                        Spacer(Modifier.height(5.dp))
                                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                                            // These dots show the primary and accentTitle this
                                            // tone would produce with the current hue and level.
                                            ColorDot(optionSkin.primary, 12.dp)
                                            ColorDot(optionSkin.accentTitle, 12.dp)
                                        }
                                    }
                                }
                            }
                        }

                        // Accent hue picker
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ControlHeader("强调色", "只挑颜色，明暗由基调推导以保证可读")
                            Spacer(Modifier.height(8.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The ring gets the current hue and a callback that writes back
                                // into hue. Each new value re-keys the main skin and every tone
                                // chip's skin, so the whole dialog recolors while the ring is
                                // moved.
                                HueRingPicker(hue, { hue = it }, size = 112.dp)
                                Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                                    // toInt truncates toward zero, so a hue of 199.7 is shown as
                                    // 199°.
                                    Text("色相 ${hue.toInt()}°", color = mutedText, fontSize = 11.sp)
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        ColorDot(generated.primary, 20.dp)
                                        Spacer(Modifier.width(6.dp))
                                        // The hex codes next to the dots come from colorHex,
                                        // applied to the same primary and accentTitle colors drawn
                                        // in the dots.
                                        Text(
                                            "主色 " + colorHex(generated.primary),
                                            color = mutedText,
                                            fontSize = 10.sp,
                                        )
                                    }
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        ColorDot(generated.accentTitle, 20.dp)
                                        Spacer(Modifier.width(6.dp))
                                        Text(
                                            "强调 " + colorHex(generated.accentTitle),
                                            color = mutedText,
                                            fontSize = 10.sp,
                                        )
                                    }
                                }
                            }
                        }

                        // Text brightness level
                        Column(modifier = Modifier.fillMaxWidth()) {
                            ControlHeader("文字提白", "觉得字偏淡就往上调一档")
                            Spacer(Modifier.height(7.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(7.dp),
                            ) {
                                // Each label's position in this list is the level value sent to
                                // createDarkSkin and onSave, so the labels must stay in this order
                                // and stay three in number to match the 0..2 clamp.
                                listOf("标准", "提亮", "高对比").forEachIndexed { index, label ->
                                    val selected = index == contrastIndex
                                    // The selected chip is filled and outlined with the skin's
                                    // primary color and gets the fixed buttonTextColor text.
                                    // Unselected chips use the theme-based chipBackground and
                                    // chipBorder.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clip(RoundedCornerShape(11.dp))
                                            .background(if (selected) generated.primary else chipBackground)
                                            .border(
                                                if (selected) 1.5.dp else 1.dp,
                                                if (selected) generated.primary else chipBorder,
                                                RoundedCornerShape(11.dp),
                                            )
                                            .clickable { contrastIndex = index }
                                            .padding(vertical = 8.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            label,
                                            color = if (selected) buttonTextColor else mutedText,
                                            fontSize = 12.sp,
                                            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                                        )
                                    }
                                }
                            }
                        }

                        // This footer is static text and is shown the same way whatever tone, hue
                        // and level are selected.
                        Text(
                            "深色主题的文字与强调色已按 WCAG 4.5:1 自动校验",
                            color = mutedText,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }

                    // The spacer sits outside the scroll area, so the save button below always
                    // keeps this gap from the scrolling content.
                    Spacer(Modifier.height(10.dp))

                    // Saving passes the three current state values and does not call onDismiss, so
                    // the caller decides whether saving also closes the dialog.
                    GlassButton(
                        "保存并应用",
                        { onSave(selectedIndex, hue, contrastIndex) },
                        accent = true,
                    )
                }
            }
        },
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
    )
}

internal val darkPaletteDialogLambda1: @Composable () -> Unit = {}

internal val darkPaletteDialogLambda2: @Composable () -> Unit = {}
