/*
 * Draws a bottom navigation bar as a rounded translucent slab, stacked from back to front: an
 * optional gradient under a render effect, a fill, a sliding highlight pill behind the active tab,
 * a row of tab items, and a hairline border. CandyGlassNavBar derives colours and pixel sizes from
 * the theme, the skin flags and CandyGlassStyle, then passes each CandyTabItem its selection, tint
 * and animation flags. The active tab comes from selectedIndex, or from ghostIdx during a
 * long-press slide; ghostIdx moves the pill live and is committed through onSelect only on
 * release. Each tab runs its own press, collapse-and-grow and frame-clock animations, triggered by
 * selection changes and by retapCount. interpolatePairs is a standalone piecewise-linear lookup.
 */
@file:JvmName("NavBarCandyGlassKt")

package com.example.schedule.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import com.example.schedule.ui.components.createLiquidGlassEffectWithDefaults
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.util.Haptics

/**
 * Used for the highlight pill's clip and border, so the pill keeps this fixed radius even when
 * style.radiusDp changes the bar's own corners.
 */
val pillShape = RoundedCornerShape(29.dp)

// CSS-style cubic-bezier overshoot curves
val overshootEasing = CssBezier(0.34f, 1.56f, 0.64f)
val overshootEasingAlt = CssBezier(0.34f, 1.56f, 0.64f)

/**
 * Tabs are laid out in list order, one equal segment each. selectedIndex is owned by the caller
 * and changes only through onSelect. reduceBlurLayer drops the render-effect gradient layer
 * entirely. onBoundsChange, when given, receives the bar's coordinates after every layout.
 */
@Composable
fun CandyGlassNavBar(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: CandyGlassStyle = CandyGlassStyle(),
    reduceBlurLayer: Boolean = false,
    onBoundsChange: ((LayoutCoordinates) -> Unit)? = null,
    animationsEnabled: Boolean = true,
    enabled: Boolean = false,
    spacing: Float = 1.15f
) {
    val isDark = isBackgroundDark()
    val efficiency = LocalEfficiencyOptions.current
    // True only when animations are on and the skin sets neither noEntranceAnims nor
    // fastTransitions. When false, the pill pop, the icon collapse and the tab clock are all
    // skipped or snapped.
    val fastTransitions = animationsEnabled && !efficiency.noEntranceAnims && !efficiency.fastTransitions
    val pressScale = fastTransitions && !efficiency.noPressScale
    // Stretches every timed animation below. For example, 1.5 gives a 750 ms pill slide and a 600
    // ms icon regrowth. Out-of-range values are clamped, so 3 acts as 2.
    val motionScale = style.motionScale.coerceIn(0.5f, 2f)
    val gradTest = if (isDark) {
        Color(if (enabled) 0xFF121218 else 0xFF15161C)
    } else {
        Color.White
    }
    val fillTest = Color.White.copy(alpha = if (isDark) 0.16f else if (enabled) 0.42f else 0.6f)
    val selRPal = if (isDark) CandyColors.colorTwo else CandyColors.colorOne
    val accentColor = Color(if (isDark) 0xFF8B8DF6 else 0xFF6467F2)

    val shadowColor = if (enabled) Color.Black else Color(0xFF1E1E3C)
    val refractLimit = if (enabled) 2f else 1.5f
    val fillAlpha = style.fillAlpha.coerceIn(0f, 1f)
    // Acts both as a switch (0 hides the pill) and as a multiplier on the pill's fill and border
    // alpha. For example, a style value of 3 with enabled false clamps to 1.5, so the light pill
    // fill alpha becomes 0.6 × 1.5 = 0.9.
    val refactRad = style.refractionHeightDp.coerceIn(0f, refractLimit)

    val density = LocalDensity.current
    val barH = style.barHeightDp.dp
    val shape = RoundedCornerShape(style.radiusDp.dp)
    val labels = remember(tabs) { tabs.map { it.label } }
    // Estimates label width as character count times font size, so "Week" at 10 sp measures 40. It
    // is remembered once so the metrics helper always receives the same lambda instance.
    val measureLabel = remember { { label: String, fontSp: Float -> label.length * fontSp } }
    // The result's fontSp sets every label's size, and fits() decides per tab whether its label is
    // shown at all.
    val labelStatus = rememberLabelMetrics(tabs.size, labels, 10f, measureLabel)
    // Bumped when the already-selected tab is tapped. It is passed to every tab, but only the
    // selected one counts it (see its first LaunchedEffect).
    var retapCount by remember { mutableIntStateOf(0) }
    // Tab under the finger while long-press dragging, -1 when idle
    var ghostIdx by remember { mutableIntStateOf(-1) }

    val shouldClickIdx = selectedIndex
    // While a long-press slide is active, ghostIdx wins, so the pill and the selected flags follow
    // the finger before the caller's selectedIndex has changed.
    val currentSelIdx = if (ghostIdx >= 0) ghostIdx else shouldClickIdx

    // The pointer coroutine is keyed only on tabs.size and is not restarted on recomposition.
    // These wrappers let it read the latest selectedIndex and onSelect.
    val currentSelState by rememberUpdatedState(selectedIndex)
    val clickTarget by rememberUpdatedState(onSelect)

    // The shadow is applied before clip so it falls outside the rounded shape, while every child
    // layer is confined by the clip. The position callback is attached only when one is supplied.
    BoxWithConstraints(
        modifier = modifier
            .height(barH)
            .shadow(
                elevation = if (enabled) 22.dp else 20.dp,
                shape = shape,
                clip = false,
                ambientColor = shadowColor.copy(alpha = if (isDark) 0.25f else if (enabled) 0.1f else 0.12f),
                spotColor = shadowColor.copy(alpha = if (isDark) 0.35f else if (enabled) 0.18f else 0.16f)
            )
            .clip(shape)
            .then(if (onBoundsChange != null) Modifier.onGloballyPositioned { onBoundsChange(it) } else Modifier)
    ) {
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        val radiusPx = with(density) { style.radiusDp.dp.toPx() }
        val blurPx = with(density) { style.blurDp.dp.toPx() }
        val bezelPx = with(density) { style.refractionHeightDp.dp.toPx() }
        val highlightPx = with(density) { style.refractionAmountDp.dp.toPx() }

        val tempPaintTintColor = if (isDark) {
            listOf(Color(0xFF1B2A4A), Color(0xFF0E0E12), Color(0xFF3A2B5C))
        } else {
            listOf(Color(0xFF9AD8FF), Color(0xFFF7F5FB), Color(0xFFFFC2DE))
        }
        // Rebuilt whenever the size, radii, spacing, isDark or enabled change.
        // createLiquidGlassEffectWithDefaults may yield null, in which case the gradient below is
        // drawn with no effect.
        val customEffect = if (reduceBlurLayer) {
            null
        } else {
            remember(widthPx, heightPx, radiusPx, blurPx, bezelPx, highlightPx, isDark, spacing, enabled) {
                createLiquidGlassEffectWithDefaults(widthPx, heightPx, radiusPx, blurPx, bezelPx, highlightPx, spacing)
                    ?.asComposeRenderEffect()
            }
        }

        if (!reduceBlurLayer) {
            // The tint gradient is the layer the render effect acts on. The plain fill is drawn
            // over it.
            Canvas(modifier = Modifier.fillMaxSize().graphicsLayer { renderEffect = customEffect }) {
                drawRect(Brush.linearGradient(tempPaintTintColor))
            }
        }
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(gradTest.copy(alpha = fillAlpha))
        }

        // The bar width minus 4 dp of inset on each side, split evenly. The divisor is at least 1,
        // so an empty tab list cannot divide by zero. For example, 360 dp with 5 tabs gives 70.4
        // dp segments.
        val segmentWidth = (maxWidth - 8.dp) / tabs.size.coerceAtLeast(1)
        // Left edge of the pill: the segment start plus the 4 dp bar inset plus 3 dp, which is
        // half of the 6 dp the pill is narrower than its segment. Index 2 in the example above
        // sits at 140.8 + 7 = 147.8 dp.
        val startOffsetRatio = currentSelIdx * segmentWidth + 4.dp + 3.dp

        // During a slide, the short 120 ms duration lets the pill keep up with the finger.
        // Otherwise it glides over 500 × motionScale ms with overshoot easing.
        val rippleShape by animateDpAsState(
            targetValue = startOffsetRatio,
            animationSpec = tween(
                durationMillis = if (ghostIdx >= 0) 120 else (500 * motionScale).toInt(),
                easing = overshootEasing
            ),
            label = "candyPillX"
        )

        val curMotion = remember { Animatable(1f) }
        // Restarts on every change of the active index, including ghost moves during a slide. The
        // pill pops from zero to full scale, or snaps to full when transitions are off.
        LaunchedEffect(currentSelIdx, fastTransitions) {
            if (!fastTransitions) {
                curMotion.snapTo(1f)
            } else {
                curMotion.snapTo(0f)
                curMotion.animateTo(1f, tween(durationMillis = (500 * motionScale).toInt(), easing = LinearEasing))
            }
        }

        if (refactRad > 0f) {
            Box(
                modifier = Modifier
                    .offset(x = rippleShape, y = 4.dp)
                    .width(segmentWidth - 6.dp)
                    .height(barH - 8.dp)
                    .graphicsLayer {
                        // Reading the animated value inside graphicsLayer updates scale at draw
                        // time rather than recomposing the pill.
                        scaleX = curMotion.value
                        scaleY = curMotion.value
                    }
                    .clip(pillShape)
                    .background(
                        color = if (enabled) {
                            accentColor.copy(alpha = (if (isDark) 0.26f else 0.18f) * refactRad)
                        } else {
                            (if (isDark) Color(0xFF2A2C36) else Color.White)
                                .copy(alpha = (if (isDark) 0.55f else 0.6f) * refactRad)
                        },
                        shape = RectangleShape
                    )
                    .border(
                        1.dp,
                        Color.White.copy(alpha = (if (isDark) 0.14f else if (enabled) 0.34f else 0.35f) * refactRad),
                        pillShape
                    )
            )
        }

        Row(
            modifier = Modifier.fillMaxSize().pointerInput(tabs.size, segmentWidth) {
                val touchSlop = viewConfiguration.touchSlop
                val longPressTimeout = viewConfiguration.longPressTimeoutMillis
                val startPx = with(density) { 4.dp.toPx() }
                val segmentPx = with(density) { segmentWidth.toPx() }
                // Long press, then slide across the bar to pick a tab; releasing selects it
                awaitEachGesture {
                    // requireUnconsumed is false so the gesture is still tracked after the tab's
                    // clickable has consumed the down event.
                    val firstDown = awaitFirstDown(requireUnconsumed = false)
                    val downTime = firstDown.uptimeMillis
                    val downPos = firstDown.position
                    var dragging = false
                    var cancelled = false

                    while (true) {
                        val event = awaitPointerEvent(pass = PointerEventPass.Main)
                        // If the tracked pointer disappears from the event, the gesture ends
                        // without selecting anything.
                        val change = event.changes.find { it.id == firstDown.id } ?: break
                        // On release during a slide, the ghost tab is committed only if it differs
                        // from the current selection. A release before the long press starts does
                        // nothing here, leaving the tap to the tab's clickable.
                        if (!change.pressed) {
                            if (dragging) {
                                Haptics.tap()
                                val target = ghostIdx
                                if (target >= 0 && target != currentSelState) {
                                    clickTarget(target)
                                }
                            }
                            break
                        }

                        val elapsed = change.uptimeMillis - downTime
                        val distance = (change.position - downPos).getDistance()
                        // Moving past the touch slop before the long-press timeout gives up on
                        // sliding for the rest of this gesture.
                        if (!dragging && distance > touchSlop && elapsed < longPressTimeout) {
                            cancelled = true
                        }
                        // The timeout is checked only when a pointer event arrives, so sliding
                        // begins on the first event after the timeout.
                        if (!dragging && !cancelled && elapsed >= longPressTimeout) {
                            Haptics.tap()
                            dragging = true
                        }
                        if (dragging) {
                            // Changes are consumed only while sliding, so other handlers see those
                            // movements as already taken.
                            change.consume()
                            val posX = change.position.x
                            // Maps x to a segment and clamps the result to the valid range. For
                            // example, with startPx 10.5 and segmentPx 200, x = 450 gives 2.19,
                            // which truncates to 2. A finger left of the bar truncates to 0, and
                            // one past the end clamps to the last tab.
                            val idx = if (tabs.size > 0 && segmentPx > 0f) {
                                ((posX - startPx) / segmentPx).toInt().coerceIn(0, tabs.size - 1)
                            } else {
                                0
                            }
                            if (idx != ghostIdx) {
                                // The tick fires only when the finger crosses into a different
                                // segment.
                                Haptics.tick(8L)
                            }
                            ghostIdx = idx
                        }
                    }
                    // Runs after every way out of the loop, so the pill returns to the caller's
                    // selectedIndex.
                    ghostIdx = -1
                }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabs.forEachIndexed { index, item ->
                CandyTabItem(
                    item = item,
                    selected = index == currentSelIdx,
                    selectedColor = accentColor,
                    glassIconColor = selRPal,
                    hasBadge = isDark,
                    fastTransitions = fastTransitions,
                    pressScale = pressScale,
                    motionScale = motionScale,
                    retapCount = retapCount,
                    fontSize = labelStatus.fontSp,
                    safeLabel = labelStatus.fits(item.label),
                    onClick = {
                        // Tapping the selected tab again replays its animation
                        if (index == shouldClickIdx) {
                            // A re-tap replays the tab's animation instead of calling onSelect
                            // again.
                            retapCount += 1
                        } else {
                            onSelect(index)
                        }
                    }
                )
            }
        }

        // Drawn last, so the border sits on top of the pill and the tab items.
        Box(modifier = Modifier.fillMaxSize().border(1.dp, fillTest, shape))
    }
}

/**
 * Lays out one equally weighted column holding an icon and an optional label. Known item keys are
 * drawn by drawCandyIcon with a clock state; any other key falls back to a Material Icon. The
 * icon's scale is the press spring multiplied by snapAnim. indication is null, so there is no
 * ripple and the press shrink is the only touch feedback.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("CandyTabItem")
fun RowScope.CandyTabItem(
    item: TabItem,
    selected: Boolean,
    selectedColor: Color,
    glassIconColor: Color,
    hasBadge: Boolean,
    fastTransitions: Boolean,
    pressScale: Boolean,
    motionScale: Float,
    retapCount: Int,
    fontSize: Float,
    safeLabel: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Driven by the clickable below, which shares this interaction source.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Scale animation for pressed state
    val scaleValue by animateFloatAsState(
        targetValue = if (isPressed) 0.86f else 1f,
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = Spring.StiffnessHigh
        ),
        label = "candyPress"
    )

    // Counts how often this tab became or stayed selected
    val trigSnap = remember { mutableIntStateOf(0) }
    // Increments on first composition while selected, whenever the tab becomes selected, and on
    // each re-tap while it stays selected. Each increment restarts the clock effect below.
    LaunchedEffect(selected, retapCount) {
        if (selected) { trigSnap.intValue += 1 }
    }
    val snapAnim = remember { Animatable(1f) }
    // Holds whether the tab was selected before the latest change, so a deselection can tell
    // whether a transition is due.
    val evaId = remember { mutableStateOf(selected) }
    // When a tab loses selection with transitions on, its icon collapses to zero and grows back
    // over 400 × motionScale ms. A selected tab is set back to full size, which also ends a
    // collapse that a reselection cut short. Otherwise the effect only records the new state.
    LaunchedEffect(selected) {
        if (selected) {
            snapAnim.snapTo(1f)
            evaId.value = selected
            return@LaunchedEffect
        }
        // Only a tab that was selected before plays the transition
        if (!evaId.value || !fastTransitions) {
            evaId.value = selected
            return@LaunchedEffect
        }

        // Collapse, then grow back to full size
        snapAnim.snapTo(0f)
        snapAnim.animateTo(
            targetValue = 1f,
            animationSpec = tween((400 * motionScale).toInt(), easing = LinearEasing)
        )
        evaId.value = selected
    }

    val isSelectedAnim = rememberUpdatedState(selected)
    val targetAnim = remember { mutableFloatStateOf(0f) }
    // Restarts the clock from 0 on each trigger. The value is elapsed seconds divided by
    // motionScale, so at motionScale 2, 2000 ms reads 1.0. A new trigger or a key change cancels
    // the running loop.
    LaunchedEffect(trigSnap.intValue, fastTransitions, pressScale, motionScale) {
        if (!fastTransitions) {
            targetAnim.floatValue = 0f
            return@LaunchedEffect
        }
        if (trigSnap.intValue == 0) {
            targetAnim.floatValue = 0f
            return@LaunchedEffect
        }
        val startMillis = withFrameMillis { it }
        while (true) {
            val frameMillis = withFrameMillis { it }
            targetAnim.floatValue = (frameMillis - startMillis) / 1000f / motionScale
            // Stops after 2.2 scaled seconds unless looping while selected
            if (targetAnim.floatValue >= 2.2f && (!pressScale || !isSelectedAnim.value)) {
                break
            }
        }
    }

    // Before the first trigger, or with transitions off, the icon is drawn with CandyClock.EMPTY.
    val clockRunning = fastTransitions && trigSnap.intValue > 0
    val stateC2 = if (clockRunning) {
        CandyClock(targetAnim.floatValue, true, pressScale && selected)
    } else {
        CandyClock.EMPTY
    }

    // Any key not listed maps to null, and that tab falls back to the item's Material icons.
    val icon404 = remember(item.key) {
        when (item.key) {
            "nav_tab_today" -> CandyIcon.TODAY
            "nav_tab_week" -> CandyIcon.SCHED
            "nav_tab_memo" -> CandyIcon.MEMO
            "nav_tab_game" -> CandyIcon.GOMOKU
            "nav_tab_score" -> CandyIcon.MEDAL
            "nav_tab_campus" -> CandyIcon.CIRCLE
            "nav_tab_calendar" -> CandyIcon.CAL
            "nav_tab_notice" -> CandyIcon.ANN
            "nav_tab_campus_msg" -> CandyIcon.MSG
            "nav_tab_campus_audit" -> CandyIcon.SHIELD
            "nav_tab_ink" -> CandyIcon.INK
            "nav_tab_stats" -> CandyIcon.STAT
            "nav_tab_vocab" -> CandyIcon.WORD
            "nav_tab_nusv" -> CandyIcon.NUSV
            "nav_tab_discover" -> CandyIcon.LAMP
            "nav_tab_settings" -> CandyIcon.SET
            "nav_tab_more" -> CandyIcon.MORE
            else -> null
        }
    }

    // Recomputed only when hasBadge or selected change. hasBadge picks which gradient pair and
    // colour are used.
    val tintColor = remember(hasBadge, selected) {
        CandyColors(
            selected,
            glassIconColor,
            if (hasBadge) CandyColors.secondaryGradient else CandyColors.primaryGradient,
            if (hasBadge) CandyColors.colorFour else CandyColors.colorThree
        )
    }
    // Shared by the fallback icon and the label, so both switch to the accent colour when the tab
    // is selected.
    val iconTint = if (selected) selectedColor else glassIconColor

    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconModifier = Modifier
            .size(22.dp)
            .graphicsLayer {
                // The press shrink (down to 0.86) and the deselection regrowth multiply together.
                val scale = scaleValue * snapAnim.value
                this.scaleX = scale
                this.scaleY = scale
            }
        if (icon404 != null) {
            Canvas(modifier = iconModifier) {
                drawCandyIcon(icon404, tintColor, stateC2)
            }
        } else {
            Icon(
                imageVector = if (selected) item.iconSelected else item.icon,
                contentDescription = item.label,
                modifier = iconModifier,
                tint = iconTint
            )
        }

        // The label and its 3 dp gap are omitted together when the label does not fit. The line
        // height is 1 sp more than the font size.
        if (safeLabel) {
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                text = item.label,
                color = iconTint,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = (1f + fontSize).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Piecewise-linear lookup over (x, y) pairs that are expected in ascending x order. Values outside
 * the first or last x are clamped to that end's y. For example, with (0, 0) and (10, 100), an
 * input of 2.5 returns 25. An empty vararg throws from first().
 */
fun interpolatePairs(value: Float, vararg pairs: Pair<Number, Number>): Float {
    if (value <= pairs.first().first.toFloat()) return pairs.first().second.toFloat()
    if (value >= pairs.last().first.toFloat()) return pairs.last().second.toFloat()
    for (i in 0 until pairs.size - 1) {
        val x0 = pairs[i].first.toFloat()
        val y0 = pairs[i].second.toFloat()
        val x1 = pairs[i + 1].first.toFloat()
        val y1 = pairs[i + 1].second.toFloat()
        if (value in x0..x1) {
            val ratio = (value - x0) / (x1 - x0)
            return y0 + ratio * (y1 - y0)
        }
    }
    // Reached only when no segment contains the value, which can happen when the pairs are not in
    // ascending order.
    return pairs.last().second.toFloat()
}
