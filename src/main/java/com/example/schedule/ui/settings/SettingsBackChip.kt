/*
 * Draws the circular back button, a 36dp box holding a 20dp left arrow, in one of two looks chosen
 * from the current settings style. Paper and capsule styles fill it solidly from their palette and
 * pick the icon tint from that fill's luminance. Every other style uses translucent white with a
 * border and picks the tint from whether the background is dark.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * 「返回」的圆形按钮。
 *
 * 纸质与胶囊风格用各自配色的实心底，图标颜色按底色亮度选深或白。
 */
@Composable
fun BackChip(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val style = SettingsStyleHolder.styleState.value
    // A 50 percent corner radius on a square box makes a circle, and the same shape is reused for
    // clipping and for the border.
    val shape = RoundedCornerShape(50)

    if (style == SettingsHomeStyle.PAPER || style == SettingsHomeStyle.CAPSULE) {
        // Paper uses its line color at 75% alpha, and capsule uses its group background unchanged.
        val baseBg = if (style == SettingsHomeStyle.PAPER) currentPaperPalette().line.copy(alpha = 0.75f) else rememberCapsulePalette().groupBg
        Box(
            modifier = modifier
                .size(36.dp)
                .clip(shape)
                .background(baseBg)
                .pressScale()
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // Fills brighter than 0.42 luminance get a near-black arrow, darker ones get white.
            // For example, a fill at 0.6 gives the dark tint and one at 0.3 gives white.
            val iconColor = if (baseBg.luminance() > 0.42f) Color(0xFF15171C) else Color.White
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "返回",
                modifier = Modifier.size(20.dp),
                tint = iconColor,
            )
        }
        // Returning here keeps the translucent branch below from drawing a second button.
        return
    }

    // 其它风格：半透明白底加描边。
    val isDark = isBackgroundDark()
    val baseBg = if (isDark) Color.White.copy(alpha = 0.12f) else Color.White.copy(alpha = 0.62f)
    // On a dark background the border is the primary color at 30% alpha, and on a light one it is
    // near-opaque white.
    val borderColor = if (isDark) MaterialTheme.colorScheme.primary.copy(alpha = 0.30f) else Color.White.copy(alpha = 0.85f)
    Box(
        modifier = modifier
            .size(36.dp)
            .clip(shape)
            .background(baseBg)
            .border(1.dp, borderColor, shape)
            .pressScale()
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The fill here is translucent and takes its tone from what lies beneath, so the tint
        // follows isBackgroundDark instead of the fill's luminance.
        val iconColor = if (isDark) Color.White else Color(0xFF15171C)
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "返回",
            modifier = Modifier.size(20.dp),
            tint = iconColor,
        )
    }
}
