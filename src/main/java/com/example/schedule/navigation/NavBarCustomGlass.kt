/*
 * Draws a pill-shaped frosted-glass tab bar whose look is driven by three percent settings: fill
 * opacity, grain and sheen strength. Colours come from the optional palette when it is given,
 * otherwise from the dark or light theme and the skin spec. The rail stacks its layers in drawing
 * order: tinted fill, blurred grain haze, a looping sheen band, a top rim highlight, then the row
 * of tab cells on top. Each cell tracks its own press state for a shrink effect and its selection
 * for an animated label pill. Tapping a cell that is not selected reports its index through
 * onTabClick.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isBackgroundDark
import kotlin.random.Random

// ==================== CUSTOM "GLASS" ====================

@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarCustomGlass")
fun NavBarCustomGlass(
    tabs: List<TabItem>,
    currentRoute: String?,
    selectedIconColor: Color,
    fillPercent: Int,
    grainPercent: Int,
    specularPercent: Int,
    palette: NavGlassPaperPalette? = null,
    onTabClick: (Int) -> Unit
) {
    val isDark = isBackgroundDark()
    val spec = LocalSkinSpec.current
    // Each percent is clamped to 0..100 and scaled to 0..1, so a setting of 150 acts as 1.0 and -5
    // acts as 0.0.
    val fill = fillPercent.coerceIn(0, 100) / 100f
    val grain = grainPercent.coerceIn(0, 100) / 100f
    val specular = specularPercent.coerceIn(0, 100) / 100f
    // Fill opacity stays between 0.12 and 0.97, so the glass is never fully clear or fully opaque;
    // for example, fillPercent 40 gives 0.12 + 0.4 * 0.85 = 0.46.
    val fillAlpha = 0.12f + fill * 0.85f
    // A palette tint is blended in lightly on dark backgrounds (10%) and more strongly on light
    // ones (35%); without a palette, dark mode leans toward the selected icon colour and light
    // mode toward the skin's primary colour.
    val glassFill = when {
        palette != null -> {
            val base = if (isDark) Color(0xFF171622) else Color.White
            lerp(base, palette.fillTint, if (isDark) 0.10f else 0.35f)
        }
        isDark -> lerp(Color(0xFF171622), selectedIconColor, 0.10f)
        else -> lerp(Color.White, spec.primary, 0.20f)
    }
    // The sheen is tinted with the primary colour only in the light theme without a palette; in
    // every other case it is plain white.
    val sheenColor = if (!isDark && palette == null) {
        lerp(Color.White, spec.primary, 0.25f)
    } else {
        Color.White
    }
    // Дымка под зерном тем заметнее, чем прозрачнее стекло.
    val hazeAlpha = (1f - fillAlpha) * grain * 0.78f
    val grainHaze = when {
        palette != null && !isDark -> lerp(Color.White, palette.specular, 0.5f).copy(alpha = hazeAlpha)
        // In the dark theme the white haze is damped to 55% so it does not wash out the dark
        // glass.
        isDark -> Color.White.copy(alpha = hazeAlpha * 0.55f)
        else -> lerp(Color.White, Color(0xFF8E99AD), 0.5f).copy(alpha = hazeAlpha)
    }
    // The blur grows with grain, from 0 dp up to 22 dp; grain 0.5 gives 11 dp.
    val blurRadius = (grain * 22f).dp
    val grainColor = when {
        palette != null && !isDark -> palette.grain
        isDark -> Color.White
        else -> Color(0xFF2A3140)
    }
    // Фиксированное зерно: одинаковый узор при каждой перекомпозиции.
    val grainPoints = remember(isDark, grain) {
        // A constant seed yields the same random sequence every time, and remember recomputes the
        // dots only when isDark or grain changes.
        val rng = Random(0x5EED)
        // Dot count scales with grain, for example 160 dots at grain 0.5 and 320 at full grain.
        val count = (320 * grain).toInt()
        List(count) {
            // Positions are stored as 0..1 fractions and scaled to the layer size at draw time, so
            // the pattern stretches with the rail; radii span 0.35 to 1.2 dp, and alpha spans 0.06
            // to 0.16 on dark and 0.04 to 0.11 on light.
            GrainDot(
                u = rng.nextFloat(),
                v = rng.nextFloat(),
                rDp = 0.35f + rng.nextFloat() * 0.85f,
                a = if (isDark) 0.06f + rng.nextFloat() * 0.10f else 0.04f + rng.nextFloat() * 0.07f
            )
        }
    }
    // The transition exists only when specular exceeds 0.02; it sweeps linearly from 0 to 1 every
    // 6.5 s and then restarts from 0.
    val sheenTransition = if (specular > 0.02f) {
        rememberInfiniteTransition(label = "navGlassSheen")
            .animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(animation = tween(durationMillis = 6500, easing = LinearEasing)),
                label = "navGlassSheenPos"
            )
    } else null

    val railShape = CircleShape
    val horizontalMargin = 10.dp
    val horizontalPadding = 6.dp
    // Spacing and label padding shrink as tabs are added, so more cells fit across the same width.
    val itemSpacing = when {
        tabs.size <= 6 -> 6.dp
        tabs.size <= 9 -> 4.dp
        else -> 3.dp
    }
    val textHorizontalPadding = when {
        tabs.size <= 6 -> 5.dp
        else -> 3.dp
    }
    // Ширина, нужная подписи в одной ячейке ряда.
    val labelWidth: (String, Float) -> Float = remember(textHorizontalPadding) {
        { label, fontSp ->
            label.length * fontSp + textHorizontalPadding.value * 2
        }
    }
    // For example, 4 characters at 10sp with 5 padding need 40 + 10 = 50; labelMetrics supplies
    // the shared font size and decides whether a given label fits.
    val labelMetrics = rememberLabelMetrics(
        itemCount = tabs.size,
        labels = tabs.map { it.label },
        maxFontSp = 10f,
        labelWidth
    )

    // A palette's selected colour overrides the caller's selectedIconColor for icons.
    val selectedColor = palette?.selected ?: selectedIconColor
    // These alphas are the pill's full strength; each cell multiplies them by its animated
    // selection alpha.
    val labelBgColor = when {
        palette != null && isDark -> palette.selected.copy(alpha = 0.22f)
        palette != null -> lerp(palette.selected, Color.White, 0.55f).copy(alpha = 0.30f)
        isDark -> selectedIconColor.copy(alpha = 0.22f)
        else -> lerp(selectedIconColor, Color.White, 0.55f).copy(alpha = 0.30f)
    }
    // В светлой теме подпись выбранного таба — затемнённый акцент темы.
    val selectedLabel = when {
        palette != null -> palette.selected
        isDark -> selectedIconColor
        else -> lerp(spec.accentTitle, Color.Black, 0.15f)
    }
    val unselectedLabel = when {
        palette != null -> palette.unselected
        isDark -> Color(0xFFAEB4C2)
        else -> Color(0xFF59606F)
    }
    val unselectedIcon = when {
        palette != null -> palette.unselected
        isDark -> Color(0xFFAEB4C2)
        else -> Color(0xFF59606F)
    }


    // The outer box keeps the rail below the status bar inset and adds a 10 dp side margin and an
    // 8 dp gap underneath.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = horizontalMargin)
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The width is capped at 560 dp on wide screens. The shadow is applied before the clip so
        // that it falls outside the pill, while everything after the clip stays inside it.
        // Elevation runs from 14 to 26 dp with specular, for example 20 dp at 0.5.
        Box(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = (14f + 12f * specular).dp,
                    shape = railShape,
                    ambientColor = if (isDark) {
                        Color.Black.copy(alpha = 0.4f)
                    } else {
                        (palette?.shadow ?: Color(0xFF37415F)).copy(alpha = 0.16f)
                    },
                    spotColor = if (isDark) {
                        Color.Black.copy(alpha = 0.4f)
                    } else {
                        (palette?.shadow ?: Color(0xFF37415F)).copy(alpha = 0.2f)
                    }
                )
                .clip(railShape)
                .background(glassFill.copy(alpha = fillAlpha))
        ) {
            // Because of the strict > 0.02 test, the grain layer appears only from grainPercent 3
            // upward.
            if (grain > 0.02f) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .blur(blurRadius)
                        .drawBehind {
                            // The haze is painted first and the dots over it, and the blur softens
                            // the whole layer, dots included.
                            drawRect(grainHaze)
                            grainPoints.forEach { g ->
                                drawCircle(
                                    color = grainColor.copy(alpha = g.a),
                                    radius = g.rDp.dp.toPx(),
                                    center = Offset(g.u * size.width, g.v * size.height)
                                )
                            }
                        }
                )
            }
            if (specular > 0.02f) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .drawBehind {
                            // The sheen value is read inside the draw block, so each frame only
                            // redraws this layer and does not recompose; if there is no
                            // transition, nothing is drawn.
                            val pos = sheenTransition?.value ?: return@drawBehind
                            val bandWidth = size.width * 0.45f
                            // The band starts fully off the left edge at pos 0 and ends fully off
                            // the right edge at pos 1; with width 400 and band 180, pos 0.5 gives
                            // center 0.5 * 580 - 90 = 200, the middle of the rail.
                            val center = pos * (size.width + bandWidth) - bandWidth / 2f
                            drawRect(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        sheenColor.copy(alpha = sheenColor.alpha * specular),
                                        Color.Transparent
                                    ),
                                    start = Offset(center - bandWidth / 2f, 0f),
                                    end = Offset(center + bandWidth / 2f, size.height)
                                )
                            )
                        }
                )
            }
            // Блик по верхней кромке стекла.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .drawBehind {
                        // The rim fades from full strength at the top to clear at half height,
                        // with alpha from 0.1 at no specular up to 0.4 at full.
                        val rim = if (isDark) Color.White else palette?.specular ?: Color.White
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = listOf(rim.copy(alpha = 0.1f + 0.3f * specular), Color.Transparent),
                                endY = size.height / 2f
                            )
                        )
                    }
            )

            // Содержимое (иконки/подписи).
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each cell remembers its own interaction source and animations, tied to its
                // position in the loop.
                tabs.forEach { item ->
                    val isSelected = currentRoute == item.screen.route
                    val interactionSource = remember { MutableInteractionSource() }
                    val isPressed by interactionSource.collectIsPressedAsState()
                    // Pressing shrinks the cell to 92% over 150 ms and releasing restores it; this
                    // is the only press feedback, since the ripple is disabled below.
                    val scale by animateFloatAsState(
                        targetValue = if (isPressed) 0.92f else 1f,
                        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
                        label = "customGlassTabScale"
                    )
                    // The selection pill fades in and out over 200 ms instead of switching
                    // instantly.
                    val labelBgAlpha by animateFloatAsState(
                        targetValue = if (isSelected) 1f else 0f,
                        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
                        label = "customGlassTabBg"
                    )
                    // Подпись показывается, только если помещается в ячейку;
                    // иначе остаётся одна иконка, чуть крупнее.
                    val showText = labelMetrics.fits(item.label)
                    // weight(1f) gives every tab an equal share of the row. The graphicsLayer
                    // scale is visual only and does not change layout, and the onClick guard means
                    // tapping the current tab sends nothing.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .graphicsLayer { scaleX = scale; scaleY = scale }
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { if (!isSelected) onTabClick(tabs.indexOf(item)) }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The pill is skipped while it is almost fully transparent, which includes
                        // all unselected tabs once their fade has finished.
                        if (labelBgAlpha > 0.01f) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(horizontal = textHorizontalPadding)
                                    .clip(CircleShape)
                                    .background(labelBgColor.copy(alpha = labelBgAlpha * labelBgColor.alpha))
                            )
                        }

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // When the label is hidden, the icon grows from 24 to 26 dp to fill
                            // the space.
                            Icon(
                                imageVector = if (isSelected) item.iconSelected else item.icon,
                                contentDescription = item.label,
                                modifier = Modifier.size(if (showText) 24.dp else 26.dp),
                                tint = if (isSelected) selectedColor else unselectedIcon
                            )
                            // All labels share the font size from labelMetrics and stay on one
                            // line; the selected tab's label is bold.
                            if (showText) {
                                Spacer(modifier = Modifier.height(3.dp))
                                Text(
                                    text = item.label,
                                    color = if (isSelected) selectedLabel else unselectedLabel,
                                    fontSize = labelMetrics.fontSp.sp,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
