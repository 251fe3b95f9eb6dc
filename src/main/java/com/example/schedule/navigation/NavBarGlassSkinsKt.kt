/*
 * Renders a floating pill-shaped bottom navigation bar whose look depends on a glass skin.
 * GlassSkinNavBar gets the skin's numbers from skinTone and decides whether motion runs. It also
 * builds seeded grain dots, up to three infinite transitions and a selection ripple, then passes
 * them all to drawSkinBackground inside a drawBehind layer under the tab row. drawSkinBackground
 * and skinTone both branch on the skin's ordinal 0 through 5, so both tables and the enum order
 * must stay aligned. Animated values are read only inside the draw lambda, so each frame repaints
 * without recomposing the tabs.
 */
@file:JvmName("NavBarGlassSkinsKt")

package com.example.schedule.navigation

import android.provider.Settings
import androidx.compose.animation.core.Animatable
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/**
 * Bottom navigation bar drawn as a pill of tinted glass. The skin decides the fill, shadow and
 * the decoration painted behind the tabs; some skins animate when motion is allowed.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarGlassSkin")
fun GlassSkinNavBar(
    skin: NavGlassSkin,
    tabs: List<TabItem>,
    selectedKey: String,
    baseColor: Color,
    animateEnabled: Boolean,
    palette: NavGlassPaperPalette? = null,
    onTabClick: (String) -> Unit,
) {
    val dark = isBackgroundDark()
    val skinSpec: SkinSpec = skinSpecLocal.current
    // The tone supplies fill alpha, elevation, shadow alpha and grain settings, already adjusted
    // for dark backgrounds by skinTone.
    val tone = skinTone(skin, dark)
    val context = LocalContext.current
    // Respects the system "animator duration scale" developer setting; defaults to on if unreadable.
    val systemAnimationsOn = remember(context) {
        runCatching {
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f) > 0f
        }.getOrDefault(true)
    }
    // Infinite motion needs all three: the caller's flag, the system setting and the skin's own
    // isAnimated flag; if any is false, the transitions below are never created and the draw code
    // receives 0f.
    val animate = animateEnabled && systemAnimationsOn && skin.isAnimated

    // Base fill before alpha; the tone's fillAlpha is applied when the background modifier uses
    // it, so a skin with fillAlpha 0 gets a fully transparent fill whatever this color is.
    var fillColor = if (dark) Color(0xFF221F1B) else Color(0xFFFBF7F0)
    if (palette != null) {
        // With a palette, the base is pulled toward the palette's paper color: only 12% of the way
        // on dark backgrounds but 30% on light ones, so dark bars keep most of their own
        // near-black.
        fillColor = lerp(
            if (dark) Color(0xFF171622) else Color(0xFFFBF7F0),
            palette.paper,
            if (dark) 0.12f else 0.3f,
        )
    }

    // Remembered on skin and grain count so the dots stay fixed across recompositions and only
    // regenerate when either key changes; skinTone gives a nonzero count only to ordinal 0.
    val grainDots = remember(skin, tone.grainCount) {
        val count = tone.grainCount
        // A zero or negative count yields no dots, so the grain loop in drawSkinBackground simply
        // draws nothing.
        if (count <= 0) {
            emptyList()
        } else {
            // A seed derived from the skin makes the field deterministic: the same skin always
            // produces the same pattern, even after the remember is discarded.
            val random = Random(skin.seed + 7397)
            List(count) {
                // The four draws fall in [0,1), [0.14,0.86), [0.5,1.7) and [0.55,1.0), keeping
                // dots away from the top and bottom edges and giving them a visible minimum size
                // and opacity.
                GrainDot(
                    random.nextFloat(),
                    random.nextFloat() * 0.72f + 0.14f,
                    random.nextFloat() * 1.2f + 0.5f,
                    random.nextFloat() * 0.45f + 0.55f,
                )
            }
        }
    }

    // This transition is created only while it is needed; when the condition turns false, the call
    // leaves composition and its state is dropped, so re-enabling restarts it at 0.
    val edgeFlow = if (animate && skin == NavGlassSkin.EDGE_FLOW) {
        // One linear 0-to-1 run every 8 seconds, which drawSkinBackground turns into one full
        // 360-degree rotation of the rim gradient.
        rememberInfiniteTransition(label = "navEdgeFlow").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing)),
            label = "navEdgeFlowPos",
        )
    } else {
        null
    }
    // Both liquid waves use linear, infinitely repeating ramps of different lengths (10 s and 14
    // s), so the sheen and the blobs they drive drift out of step rather than repeating together.
    val wave1 = if (animate && skin == NavGlassSkin.LIQUID_RIPPLE) {
        rememberInfiniteTransition(label = "navWave1").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(10000, easing = LinearEasing)),
            label = "navWave1Pos",
        )
    } else {
        null
    }
    val wave2 = if (animate && skin == NavGlassSkin.LIQUID_RIPPLE) {
        rememberInfiniteTransition(label = "navWave2").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(14000, easing = LinearEasing)),
            label = "navWave2Pos",
        )
    } else {
        null
    }

    // Holds the one-shot ripple progress from 0 to 1; it stays at 1 after finishing, and branch 5
    // sets the ripple's opacity from sin of that progress, so a finished ripple is invisible.
    val ripple = remember { Animatable(0f) }
    // Starts as the first selected key, so the effect below does not play a ripple on first
    // composition.
    val lastSelectedKey = remember { mutableStateOf(selectedKey) }
    // Plays a ripple under the newly selected tab when the liquid skin is active.
    LaunchedEffect(selectedKey, skin) {
        // The effect also restarts when only the skin changes; this guard keeps that case from
        // replaying the ripple for a selection that was already shown.
        if (lastSelectedKey.value == selectedKey) return@LaunchedEffect
        lastSelectedKey.value = selectedKey
        // The key is recorded before this check, so switching to the liquid skin later does not
        // replay a ripple for an earlier tab change.
        if (skin != NavGlassSkin.LIQUID_RIPPLE || !animateEnabled) return@LaunchedEffect
        // Snapping to 0 first restarts the ripple from the start even if a previous one was still
        // running; a new selection cancels and relaunches this effect.
        ripple.snapTo(0f)
        ripple.animateTo(1f, tween(700, easing = LinearEasing))
    }

    val shape = CircleShape
    // More tabs get tighter gaps: up to 6 tabs use 6 dp, 7 to 9 use 4 dp, and 10 or more use 3 dp.
    val spacing = when {
        tabs.size <= 6 -> 6f
        tabs.size <= 9 -> 4f
        else -> 3f
    }
    // Inset of the selection pill inside each tab cell, reduced to 3 dp once there are more than 6
    // tabs.
    val indicatorInset = if (tabs.size <= 6) 5f else 3f
    val labels = tabs.map { it.label }
    // The lambda gives the width a label needs inside its indicator: its characters at the font
    // size plus the indicator's inset on both sides, e.g. 4 characters at 10sp: 40 + 2×5 = 50 dp.
    val metrics = rememberLabelMetrics(
        tabs.size,
        labels,
        10f,
    ) { label: String, fontSp: Float ->
        label.length * fontSp + indicatorInset * 2
    }

    // Indicator tint chosen by palette and darkness; the alpha set here is the full-selection
    // value, which each tab multiplies by its animated selection fraction.
    val indicatorColor = when {
        palette != null && dark -> palette.accent.copy(alpha = 0.22f)
        palette != null -> lerp(palette.accent, Color.White, 0.62f).copy(alpha = 0.34f)
        dark -> baseColor.copy(alpha = 0.26f)
        else -> lerp(baseColor, Color.White, 0.68f).copy(alpha = 0.42f)
    }
    val selectedTextColor = when {
        palette != null -> palette.accent
        dark -> lerp(baseColor, Color.White, 0.12f)
        else -> lerp(baseColor, Color.Black, 0.22f)
    }
    val inactiveColor = when {
        palette != null -> palette.muted
        dark -> Color(0xFFA9A49B)
        else -> Color(0xFF8A867D)
    }
    // Yields −1 when no tab's route matches; branch 5 checks index >= 0 and skips the ripple in
    // that case.
    val selectedIndex = tabs.indexOfFirst { it.screen.route == selectedKey }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 10.dp)
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Width is capped at 560 dp and centered by the outer Box, so on wide screens the pill
        // does not stretch edge to edge.
        Box(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = tone.elevation.dp,
                    shape = shape,
                    ambientColor = if (dark) {
                        Color.Black.copy(alpha = 0.45f)
                    } else {
                        Color(0xFF3A3026).copy(alpha = tone.shadowAlpha * 0.55f)
                    },
                    spotColor = if (dark) {
                        Color.Black.copy(alpha = 0.45f)
                    } else {
                        Color(0xFF3A3026).copy(alpha = tone.shadowAlpha)
                    },
                )
                .clip(shape)
                .background(fillColor.copy(alpha = tone.fillAlpha))
                .clipToBounds(),
        ) {
            Box(
                Modifier
                    .matchParentSize()
                    .drawBehind {
                        drawSkinBackground(
                            skin,
                            dark,
                            baseColor,
                            tone,
                            palette?.accent ?: baseColor,
                            grainDots,
                            edgeFlow?.value ?: 0f,
                            wave1?.value ?: 0f,
                            wave2?.value ?: 0f,
                            ripple.value,
                            selectedIndex,
                            tabs.size,
                        )
                    }
            )
            // The 6 dp horizontal padding here is the same margin that branch 5 subtracts, 12 dp
            // in total, when it places the ripple over a tab slot.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                tabs.forEach { item ->
                    val selected = selectedKey == item.screen.route
                    // Each tab gets its own interaction source, remembered per position in the
                    // forEach, so press state drives only that tab's scale.
                    val interactionSource = remember { MutableInteractionSource() }
                    val pressed by interactionSource.collectIsPressedAsState()
                    // Press feedback is a shrink to 92% over 150 ms; the clickable below passes a
                    // null indication, so this scale is the only visual response to a press.
                    val scale by animateFloatAsState(
                        targetValue = if (pressed) 0.92f else 1f,
                        animationSpec = tween(150, easing = FastOutSlowInEasing),
                        label = "glassSkinTabScale",
                    )
                    // Animated 0-to-1 selection fraction that fades the indicator in and out over
                    // 180 ms instead of swapping it instantly.
                    val selection by animateFloatAsState(
                        targetValue = if (selected) 1f else 0f,
                        animationSpec = tween(180, easing = FastOutSlowInEasing),
                        label = "glassSkinTabBg",
                    )
                    // Whether a label fits is decided by the metrics built from the per-label
                    // width above; when it does not, the label is dropped and the icon grows to 26
                    // dp.
                    val showLabel = metrics.fits(item.label)
                    Box(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .fillMaxHeight()
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                            }
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // Tapping the already selected tab does nothing, so onTabClick
                                // receives only routes that differ from selectedKey.
                                if (!selected) onTabClick(item.screen.route)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Skipping the indicator below 1% avoids composing a practically invisible
                        // pill; e.g. light mode with no palette at selection 0.5 draws alpha 0.42
                        // × 0.5 = 0.21.
                        if (selection > 0.01f) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(indicatorInset.dp)
                                    .clip(CircleShape)
                                    .background(indicatorColor.copy(alpha = selection * indicatorColor.alpha))
                            )
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                imageVector = if (selected) item.iconSelected else item.icon,
                                contentDescription = item.label,
                                modifier = Modifier.size(if (showLabel) 24.dp else 26.dp),
                                tint = if (selected) (palette?.accent ?: baseColor) else inactiveColor,
                            )
                            if (showLabel) {
                                Spacer(Modifier.height(3.dp))
                                Text(
                                    text = item.label,
                                    color = if (selected) selectedTextColor else inactiveColor,
                                    fontSize = metrics.fontSp.sp,
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Paints the skin-specific decoration of the bar; branches follow the skin's ordinal. */
fun DrawScope.drawSkinBackground(
    skin: NavGlassSkin,
    dark: Boolean,
    baseColor: Color,
    tone: NavGlassTone,
    tint: Color,
    grainDots: List<GrainDot>,
    animProgress: Float,
    layoutProgress: Float,
    frostFlow: Float,
    wave: Float,
    index: Int,
    count: Int,
) {
    // Each branch below draws in pixels relative to the bar's own size; radius h/2 makes every
    // rounded rect a full pill matching the CircleShape clip.
    val w = size.width
    val h = size.height
    val radius = h / 2f
    val corner = CornerRadius(radius, radius)
    // One density-independent pixel converted to pixels, reused as the stroke width for every thin
    // outline and line.
    val hairline = 1.dp.toPx()
    val rimHighlight = if (dark) Color.White.copy(alpha = 0.18f) else Color.White
    // The branch is chosen by the skin's ordinal, so reordering the enum changes which decoration
    // each skin gets; any ordinal above 5 throws.
    when (skin.ordinal) {
        // A fixed field of grain dots over a faint top-to-bottom white wash.
        0 -> {
            // Frosted paper with a fixed field of grain dots.
            if (!dark) {
                drawRect(Color(0xFF8C8172).copy(alpha = 0.07f))
            }
            drawRect(
                Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = if (dark) 0.08f else 0.14f),
                        if (dark) Color.White.copy(alpha = 0.02f) else Color.White.copy(alpha = 0.03f),
                        Color.Transparent,
                    ),
                    0f,
                    h,
                )
            )
            // Dot positions are fractions of the bar, so the same field stretches with any bar
            // size; final alpha is the dot's own alpha times tone.grainAlpha.
            for (dot in grainDots) {
                val dotColor = if (dark) Color.White else Color(0xFF6B6155)
                drawCircle(
                    color = dotColor.copy(alpha = dot.a * tone.grainAlpha),
                    radius = dot.rDp.dp.toPx(),
                    center = Offset(dot.u * w, dot.v * h),
                )
            }
            // A 3 dp white fade at the very top acts as a lit upper edge above the grain.
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.White.copy(alpha = if (dark) 0.16f else 0.55f), Color.Transparent),
                    0f,
                    3.dp.toPx(),
                )
            )
            drawRoundRect(
                color = Color(0xFFB6A996).copy(alpha = if (dark) 0.14f else 0.32f),
                cornerRadius = corner,
                style = Stroke(width = hairline),
            )
        }
        // Soft radial glows plus a sweep-gradient rim that the bar drives from its 8-second
        // edge-flow transition.
        1 -> {
            // Edge flow: soft glows plus a sweep gradient rotating around the rim.
            val glowCenter = Offset(w * 0.84f, h * 0f)
            val glowRadius = w * 0.5f
            drawCircle(
                Brush.radialGradient(
                    listOf(
                        baseColor.copy(alpha = if (dark) 0.16f else 0.28f),
                        baseColor.copy(alpha = if (dark) 0.06f else 0.1f),
                        Color.Transparent,
                    ),
                    glowCenter,
                    glowRadius,
                ),
                glowRadius,
                glowCenter,
            )
            val highlightCenter = Offset(w * 0.14f, h * 0.05f)
            val highlightRadius = w * 0.4f
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = if (dark) 0.1f else 0.42f), Color.Transparent),
                    highlightCenter,
                    highlightRadius,
                ),
                highlightRadius,
                highlightCenter,
            )
            val lowCenter = Offset(w * 0.1f, h * 0.92f)
            val lowRadius = w * 0.26f
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = if (dark) 0.1f else 0.3f), Color.Transparent),
                    lowCenter,
                    lowRadius,
                ),
                lowRadius,
                lowCenter,
            )
            // animProgress 0→1 turns the stroked rim one full turn about the bar's center, moving
            // the bright 8%–16% stops around the outline; without the transition it stays at 0
            // degrees.
            rotate(360f * animProgress, center) {
                drawRoundRect(
                    brush = Brush.sweepGradient(
                        0f to Color.White.copy(alpha = 0.03f),
                        0.08f to Color.White.copy(alpha = 0.95f),
                        0.16f to Color(0xFFFFE2DC).copy(alpha = 0.8f),
                        0.26f to baseColor.copy(alpha = 0.34f),
                        0.4f to Color.White.copy(alpha = 0.05f),
                        0.62f to Color.White.copy(alpha = 0.04f),
                        0.8f to Color.White.copy(alpha = 0.5f),
                        0.92f to Color.White.copy(alpha = 0.14f),
                        1f to Color.White.copy(alpha = 0.03f),
                        center = center,
                    ),
                    cornerRadius = corner,
                    style = Stroke(width = 2.2f.dp.toPx()),
                )
            }
            // A wide faint stroke under a hairline gives the rim some depth beneath the moving
            // highlight.
            drawRoundRect(
                color = Color.White.copy(alpha = if (dark) 0.06f else 0.18f),
                cornerRadius = corner,
                style = Stroke(width = 4.dp.toPx()),
            )
            drawRoundRect(
                color = Color(0xFFC9B9A4).copy(alpha = if (dark) 0.16f else 0.26f),
                cornerRadius = corner,
                style = Stroke(width = hairline),
            )
        }
        // A nearly clear glass: a wash that thickens toward the bottom, a 2 dp top highlight and a
        // light tint floor.
        2 -> {
            // Clear glass: near-transparent vertical wash.
            val washBase = if (dark) Color(0xFF221F1B) else Color.White
            // The colorStops form without start or end spans the whole draw area, so 0.4 falls at
            // 40% of the height.
            drawRect(
                Brush.verticalGradient(
                    0f to washBase.copy(alpha = if (!dark) 0.02f else 0.08f),
                    0.4f to washBase.copy(alpha = if (!dark) 0.32f else 0.28f),
                    1f to (if (dark) Color(0xFF2A2621) else Color(0xFFFDFAF4)).copy(alpha = if (dark) 0.62f else 0.8f),
                )
            )
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.White.copy(alpha = if (dark) 0.1f else 0.34f), Color.Transparent),
                    0f,
                    2.dp.toPx(),
                )
            )
            drawRoundRect(
                color = Color.White.copy(alpha = if (dark) 0.06f else 0.1f),
                cornerRadius = corner,
                style = Stroke(width = hairline),
            )
            // The tint floor starts at 55% of the height and reaches full strength at the bottom
            // edge.
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.Transparent, tint.copy(alpha = if (dark) 0.18f else 0.035f)),
                    h * 0.55f,
                    h,
                )
            )
        }
        // A bright top edge, a tinted floor and a faint bottom hairline.
        3 -> {
            // Bright top edge with a tinted floor.
            drawLine(
                color = Color.White.copy(alpha = if (dark) 0.26f else 0.95f),
                start = Offset(w * 0.08f, 0.5f),
                end = Offset(w * 0.92f, 0.5f),
                strokeWidth = hairline,
                cap = StrokeCap.Round,
            )
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.White.copy(alpha = if (dark) 0.08f else 0.26f), Color.Transparent),
                    0f,
                    h * 0.45f,
                )
            )
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.Transparent, tint.copy(alpha = if (!dark) 0.07f else 0.16f)),
                    h * 0.84f,
                    h,
                )
            )
            // 0.6 px above the bottom keeps the floor line inside the clipped area.
            val floorY = h - 0.6f
            drawLine(
                color = Color(0xFFB6A996).copy(alpha = if (dark) 0.18f else 0.2f),
                start = Offset(w * 0.1f, floorY),
                end = Offset(w * 0.9f, floorY),
                strokeWidth = hairline,
                cap = StrokeCap.Round,
            )
            drawRoundRect(
                color = Color(0xFFD8CDBD).copy(alpha = if (dark) 0.2f else 0.42f),
                cornerRadius = corner,
                style = Stroke(width = hairline),
            )
        }
        // A double beveled outline: a solid outer pill and an inner pill with light and dark lines
        // on its top and bottom edges.
        4 -> {
            // Beveled double outline.
            drawRect(
                Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = if (dark) 0.1f else 0.24f),
                        Color.Transparent,
                        tint.copy(alpha = if (dark) 0.16f else 0.06f),
                    ),
                    0f,
                    h,
                )
            )
            drawRoundRect(
                color = if (dark) Color.White.copy(alpha = 0.26f) else Color(0xFFD8C9B4).copy(alpha = 1f),
                cornerRadius = corner,
                style = Stroke(width = 1.6f.dp.toPx()),
            )
            // The inner outline is inset 2.5 dp on every side, and its radius is half its own
            // height so it stays a full pill concentric with the outer one.
            val inset = 2.5f.dp.toPx()
            val innerHeight = h - inset * 2f
            val innerRadius = innerHeight / 2f
            drawRoundRect(
                color = Color(0xFFA2937E).copy(alpha = if (dark) 0.2f else 0.26f),
                topLeft = Offset(inset, inset),
                size = Size(w - inset * 2f, innerHeight),
                cornerRadius = CornerRadius(innerRadius, innerRadius),
                style = Stroke(width = 1.dp.toPx()),
            )
            val halfLine = 0.5f
            // A light line just inside the inner top and a dark line just inside the inner bottom
            // give the bevel its lit and shadowed sides.
            drawLine(
                color = Color.White.copy(alpha = if (dark) 0.2f else 0.9f),
                start = Offset(w * 0.18f, halfLine.dp.toPx() + inset),
                end = Offset(0.82f * w, halfLine.dp.toPx() + inset),
                strokeWidth = hairline,
                cap = StrokeCap.Round,
            )
            val bottom = h - inset
            drawLine(
                color = Color(0xFF968778).copy(alpha = if (dark) 0.2f else 0.1f),
                start = Offset(w * 0.22f, bottom - halfLine.dp.toPx()),
                end = Offset(0.78f * w, bottom - halfLine.dp.toPx()),
                strokeWidth = hairline,
                cap = StrokeCap.Round,
            )
        }
        // The liquid skin: a pool of color, a moving sheen, three drifting blobs and the selection
        // ripple.
        5 -> {
            // Liquid: a pool of color, a passing sheen, drifting blobs and the selection ripple.
            val poolCenter = Offset(w * 0.5f, h * 1.25f)
            val poolRadius = w * 0.95f
            drawCircle(
                Brush.radialGradient(
                    listOf(
                        baseColor.copy(alpha = if (dark) 0.14f else 0.3f),
                        baseColor.copy(alpha = if (dark) 0.06f else 0.12f),
                        Color.Transparent,
                    ),
                    poolCenter,
                    poolRadius,
                ),
                poolRadius,
                poolCenter,
            )
            val sheenWidth = w * 0.72f
            // layoutProgress 0 puts the sheen fully off the left edge at −sheenWidth, and 1 puts
            // it at w, fully off the right, so one cycle sweeps it across the whole bar.
            val sheenX = (w + sheenWidth) * layoutProgress + -sheenWidth
            drawRect(
                brush = Brush.linearGradient(
                    0f to Color.Transparent,
                    0.28f to Color.White.copy(alpha = if (dark) 0.18f else 0.38f),
                    0.45f to Color(0xFFFFF0EC).copy(alpha = if (dark) 0.12f else 0.3f),
                    0.58f to Color.White.copy(alpha = if (dark) 0.06f else 0.14f),
                    0.76f to Color.Transparent,
                    start = Offset(sheenX, h),
                    end = Offset(sheenX + sheenWidth, 0f),
                ),
                topLeft = Offset(sheenX, 0f),
                size = Size(sheenWidth, h),
            )
            for (i in 0 until 3) {
                val step = i.toFloat()
                // Blobs are a third of a cycle apart; as frostFlow rises from 0 to 1, the phase
                // falls, so they move right to left, and 1 − frostFlow keeps the phase
                // non-negative before % 1.
                val phase = (0.33f * step + (1f - frostFlow)) % 1f
                val blobWidth = w * 0.26f
                // Phase 0 places a blob just off the left edge and phase 1 at w, so a blob wraps
                // off one side as it enters the other.
                val blobX = (w + blobWidth) * phase + -blobWidth
                // The sine keeps each blob's center between 8% and 52% of the height, in the upper
                // half of the bar.
                val blobY = (sin((step * 0.21f + phase) * 2f * PI.toFloat()) * 0.22f + 0.3f) * h
                drawOval(
                    brush = Brush.radialGradient(
                        listOf(Color.White.copy(alpha = if (dark) 0.08f else 0.18f), Color.Transparent),
                        Offset(blobWidth / 2f + blobX, blobY),
                        blobWidth * 0.55f,
                    ),
                    topLeft = Offset(blobX, blobY - h * 0.34f),
                    size = Size(blobWidth, 0.68f * h),
                )
            }
            // The ripple is drawn only while wave is above 0.001 and there is a valid selected
            // index and at least one tab; at rest the ripple's Animatable sits at 0 or 1, and 1
            // gives zero alpha.
            if (wave > 0.001f && index >= 0 && count > 0) {
                val progress = wave.coerceIn(0f, 1f)
                // Splits the width inside the row's 6 dp side padding into equal slots, e.g. w =
                // 1000 px at 3× density and 5 tabs: (1000 − 36)/5 = 192.8 px, so index 2 centers
                // at 2.5 × 192.8 + 18 = 500 px.
                val slotWidth = (w - 12.dp.toPx()) / count
                val rippleX = (index + 0.5f) * slotWidth + 6.dp.toPx()
                // The radius grows from 0.34 to 1.06 slot widths over the ripple; in the example
                // above, from about 66 px to about 204 px.
                val rippleRadius = (progress * 0.72f + 0.34f) * slotWidth
                // sin(π·progress) is 0 at both ends and 1 at the midpoint, so the ripple fades in
                // and out with peak alpha 0.22 on dark or 0.34 on light backgrounds.
                val fade = sin(progress * PI.toFloat())
                val peak = if (dark) 0.22f else 0.34f
                val alpha = fade * peak
                val rippleY = h * 0.5f
                drawCircle(
                    Brush.radialGradient(
                        listOf(
                            Color.White.copy(alpha = alpha),
                            baseColor.copy(alpha = 0.35f * alpha),
                            Color.Transparent,
                        ),
                        Offset(rippleX, rippleY),
                        rippleRadius,
                    ),
                    rippleRadius,
                    Offset(rippleX, rippleY),
                )
                // A flattened outline ring, 1.8 radii wide and 0.84 tall, gives the ripple a
                // surface-wave edge.
                drawOval(
                    color = baseColor.copy(alpha = alpha * 0.2f),
                    topLeft = Offset(rippleX - rippleRadius * 0.9f, rippleY - rippleRadius * 0.42f),
                    size = Size(1.8f * rippleRadius, rippleRadius * 0.84f),
                    style = Stroke(width = 1.dp.toPx()),
                )
            }
            drawLine(
                color = Color.White.copy(alpha = if (dark) 0.26f else 0.72f),
                start = Offset(w * 0.1f, 0.6f),
                end = Offset(w * 0.9f, 0.6f),
                strokeWidth = hairline,
                cap = StrokeCap.Round,
            )
            drawRoundRect(
                color = Color(0xFFC9B9A4).copy(alpha = if (dark) 0.16f else 0.28f),
                cornerRadius = corner,
                style = Stroke(width = hairline),
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Fill, shadow and grain settings per skin; dark backgrounds get a capped fill and deeper shadow. */
fun skinTone(skin: NavGlassSkin, dark: Boolean): NavGlassTone {
    val tone = when (skin.ordinal) {
        0 -> NavGlassTone(0.97f, 0.55f, 1.0f, 12.0f, 0.08f, 0.13f, 280)
        1 -> NavGlassTone(0.38f, 0.38f, 1.0f, 9.0f, 0.05f, 0.0f, 0)
        2 -> NavGlassTone(0.0f, 0.1f, 1.0f, 5.0f, 0.03f, 0.0f, 0)
        3 -> NavGlassTone(0.68f, 0.95f, 1.0f, 26.0f, 0.22f, 0.0f, 0)
        4 -> NavGlassTone(0.48f, 0.85f, 1.4f, 14.0f, 0.08f, 0.0f, 0)
        5 -> NavGlassTone(0.4f, 0.3f, 1.0f, 12.0f, 0.07f, 0.0f, 0)
        else -> throw NoWhenBranchMatchedException()
    }
    // On dark backgrounds the fill drops 8% and is capped at 0.86, and the shadow alpha is
    // multiplied by 1.8, e.g. ordinal 0 gives 0.97 × 0.92 ≈ 0.89, capped to 0.86, and a shadow of
    // 0.08 × 1.8 = 0.144.
    if (dark) {
        return NavGlassTone(
            (tone.fillAlpha * 0.92f).coerceAtMost(0.86f),
            tone.highlightAlpha,
            tone.borderScale,
            tone.elevation,
            tone.shadowAlpha * 1.8f,
            tone.grainAlpha,
            tone.grainCount,
        )
    }
    return tone
}
