/*
 * Builds small Compose pieces for a notice screen, taking all colours from a RedesignSkin passed
 * in by the caller. A title-and-subtitle block and a thin vertical divider are plain layout
 * helpers. densityFilterRow lays out three deskModeChip capsules of equal width. The row keeps no
 * selection state of its own: the caller passes the selected index, receives the tapped index
 * through onSelect, and recomposes with the new value, which then drives each chip's animated
 * colours.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Used by both the chip's clip and its border, so the fill and the outline follow the same rounded
 * outline.
 */
private val PillShape = RoundedCornerShape(percent = 999)

@Composable
private fun layoutTitleWithSubtitle(
    skin: RedesignSkin,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    active: Boolean = false,
) {
    // A fixed 44dp height with centred content keeps the block the same height whatever the text,
    // so blocks placed side by side line up.
    Column(
        modifier = modifier.height(44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title reflects active by switching to the accent colour; the subtitle stays
        // muted either way.
        Text(
            text = title,
            color = if (active) skin.accent else skin.ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 1.dp),
            color = skin.muted,
            fontSize = 8.sp,
        )
    }
}

@Composable
private fun drawDivider(skin: RedesignSkin) {
    // Drawn as an empty Box with a background, so the bar is exactly 1dp by 24dp in the skin's
    // line colour.
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(24.dp)
            .background(skin.line, RectangleShape),
    )
}

/** Desk-mode capsule chip; its colours animate between the selected and unselected look. */
@Composable
private fun deskModeChip(
    skin: RedesignSkin,
    label: String,
    count: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // All four colours follow the same selected flag with the same 220ms tween, so the fill,
    // border, label and count change in step.
    val bg by androidx.compose.animation.animateColorAsState(
        if (selected) skin.accent else skin.surface,
        label = "deskModeBg",
        animationSpec = tween(220),
    )
    val border by androidx.compose.animation.animateColorAsState(
        if (selected) skin.accent else skin.line,
        label = "deskModeBorder",
        animationSpec = tween(220),
    )
    val textColor by androidx.compose.animation.animateColorAsState(
        if (selected) Color.White else skin.muted,
        label = "deskModeText",
        animationSpec = tween(220),
    )
    val countColor by androidx.compose.animation.animateColorAsState(
        if (selected) Color.White.copy(alpha = 0.72f) else skin.faint,
        label = "deskModeCount",
        animationSpec = tween(220),
    )
    // Clip comes before background, so the rectangular fill is cut to the pill, and the border is
    // drawn on top with the same shape.
    Row(
        modifier = modifier
            .height(28.dp)
            .clip(PillShape)
            .background(bg, RectangleShape)
            .border(1.dp, border, PillShape)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = textColor, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(4.dp))
        // The count is printed as plain digits, so any Int, including zero or a negative value,
        // shows as is.
        Text(text = count.toString(), color = countColor, fontSize = 7.5.sp)
    }
}

/**
 * selected is an index from 0 to 2 that picks a chip; any other value leaves every chip
 * unselected.
 */
@Composable
private fun densityFilterRow(
    skin: RedesignSkin,
    selected: Int,
    counts: DensityCounts,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each chip gets weight 1f, so after the two 6dp gaps the three chips split the remaining
    // width equally.
    Row(
        modifier = modifier.fillMaxWidth().height(28.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The on-screen order is 0, 2, 1, so indices don't follow position: tapping the middle
        // chip calls onSelect(2), and tapping the last chip calls onSelect(1).
        deskModeChip(
            skin = skin,
            label = "校内",
            count = counts.school,
            selected = selected == 0,
            onClick = { onSelect(0) },
            modifier = Modifier.weight(1f),
        )
        deskModeChip(
            skin = skin,
            label = "最新",
            count = counts.latest,
            selected = selected == 2,
            onClick = { onSelect(2) },
            modifier = Modifier.weight(1f),
        )
        deskModeChip(
            skin = skin,
            label = "院系",
            count = counts.dept,
            selected = selected == 1,
            onClick = { onSelect(1) },
            modifier = Modifier.weight(1f),
        )
    }
}
