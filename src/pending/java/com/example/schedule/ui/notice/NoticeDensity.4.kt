/*
 * Builds the notice screen header: a title row with a total badge, a line showing today's new
 * count and the total, action buttons, and a row of density chips. NoticeHeader passes its skin,
 * counts, selected mode and callbacks down to helpers, so the caller owns the selected mode and
 * the header keeps no state. DensityChip derives all of its animated look from the selected flag
 * alone. DensityIconButton is a small circular icon button with a selected border.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource

/**
 * The 999.dp radius is larger than half of any height used here, and Compose clamps oversized
 * corners, so shapes built with it always end in full semicircles.
 */
val pillShape = RoundedCornerShape(999.dp)

@Composable
fun NoticeHeader(
    skin: RedesignSkin, total: Int, newCount: Int, counts: DensityCounts,
    selected: Int, onMode: (Int) -> Unit, onSearch: () -> Unit, onDownloads: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The chip row style is fixed to CLOUD and does not follow skin or any parameter.
    val s = NoticeStyle.CLOUD
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 3.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes all the width that actionRow leaves, which keeps the
            // buttons flush right.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    titleText(skin, "公告")
                    Spacer(Modifier.width(6.dp))
                    CountBadge(skin, total)
                }
                Spacer(Modifier.height(1.dp))
                metaLine(skin, "今日 $newCount 条新", "共 $total 条")
            }
            actionRow(skin, onSearch, onDownloads)
        }
        Spacer(Modifier.height(3.dp))
        // density picker
        densityCountRow(s, skin, selected, counts, onMode)
    }
}

@Composable
fun CountBadge(skin: RedesignSkin, count: Int) {
    // Clipping before the rectangular background makes the fill pill-shaped, and padding after the
    // background adds space inside the fill.
    Text(
        text = count.toString(),
        modifier = Modifier
            .clip(pillShape)
            .background(skin.accentSoft, RectangleShape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = skin.accent,
        fontSize = 9.sp,
        lineHeight = 11.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.X,
    )
}

/**
 * Selection comes only from the selected argument, and taps are only reported through onClick.
 */
@Composable
fun DensityChip(
    style: NoticeStyle,
    skin: RedesignSkin,
    source: NoticeSource,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The spring with damping 0.70 is underdamped, so progress briefly passes its target before it
    // settles, which gives the chip a small bounce.
    val selectedProgress by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.70f, stiffness = 400f),
        label = "densityChipSelect",
    )
    // The colours use a fixed 180 ms tween instead of the spring, so they change without
    // overshoot.
    val borderColor by animateColorAsState(
        if (selected) Color.g else skin.line,
        tween(180),
        label = "densityChipBorder",
    )
    val textColor by animateColorAsState(
        if (selected) Color.d else skin.inkSoft,
        tween(180),
        label = "densityChipText",
    )
    val countColor by animateColorAsState(
        if (selected) Color.d.copy(alpha = .76f) else skin.faint,
        tween(180),
        label = "densityChipCount",
    )
    val chipH = 30.dp
    // Padding and label size depend on the style's position in NoticeStyle
    val hPad = when (style.ordinal) {
        // For example, ordinal 10 gets 7.dp padding and a 9sp label, while ordinal 3 falls back to
        // the defaults of 9.dp and 10sp.
        7 -> 8.dp
        10 -> 7.dp
        11 -> 8.dp
        else -> 9.dp
    }
    val labelSize = when (style.ordinal) {
        8 -> 9.5f
        10 -> 9f
        else -> 10f
    }.sp
    Box(
        Modifier
            .height(chipH)
            .graphicsLayer {
                // Progress 0 gives scale 1.0, 0.5 gives 1.025 and 1 gives 1.05. Scaling in the
                // graphics layer leaves the measured 30.dp layout unchanged.
                val s = 1f + 0.05f * selectedProgress
                scaleX = s
                scaleY = s
            }
            .clip(pillShape)
            .background(skin.surface.copy(if (skin.dark) .10f else .94f), pillShape)
            .border(0.8.dp, borderColor, pillShape)
            .clickableNoIndication(onClick),
    ) {
        // The overlay is skipped while progress is near zero. Its alpha tracks progress, so it
        // fades in step with the scale.
        if (selectedProgress > 0.01f) {
            Box(Modifier.matchParentSize().alpha(selectedProgress).background(buildStyleGradient(style, skin), pillShape))
        }
        Row(
            Modifier.fillMaxSize().padding(horizontal = hPad),
            horizontalArrangement = Arrangement.spacedBy(if (style == NoticeStyle.AURORA) 3.dp else 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only AURORA gets a 4.dp leading dot and tighter 3.dp spacing. When selected, the
            // dot's two gradient stops have the same colour, so it draws as a flat fill.
            if (style == NoticeStyle.AURORA) {
                Box(
                    Modifier.size(4.dp).clip(CircleShape).background(
                        if (selected) Brush.linearGradient(listOf(Color.d.copy(.86f), Color.d.copy(.86f))) else buildStyleGradient(style, skin)
                    )
                )
            }
            Text(source.code, color = textColor, fontSize = labelSize, fontWeight = FontWeight.V, maxLines = 1)
            Text(
                count.toString(),
                color = countColor,
                fontSize = 8.sp,
            )
        }
    }
}

@Composable
fun DensityIconButton(
    skin: RedesignSkin, vector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String, onClick: () -> Unit, selected: Boolean = false,
) {
    val shape = CircleShape
    // Exactly one border is applied: a 1.dp accent-to-accent2 gradient when selected, otherwise a
    // 0.8.dp line.
    Box(
        Modifier.size(28.dp).clip(shape).background(skin.surface.copy(if (skin.dark) .10f else .72f), RectangleShape)
            .then(
                if (selected) Modifier.border(
                    1.dp,
                    Brush.linearGradient(listOf(skin.accent, skin.accent2)),
                    shape,
                )
                else Modifier.border(0.8.dp, skin.line, shape)
            )
            .clickableNoIndication(onClick),
        contentAlignment = Alignment.Center,
    ) {
        val tint = if (selected) skin.accent else skin.inkSoft
        Icon(
            vector,
            contentDescription,
            Modifier.size(15.dp),
            tint = tint,
        )
    }
}
