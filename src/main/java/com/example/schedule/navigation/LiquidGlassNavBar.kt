/*
 * Draws a rounded, shadowed navigation bar with a tinted pill that springs to the selected tab and
 * one icon-and-label item per tab. LiquidGlassNavBar stacks its layers inside a BoxWithConstraints
 * in draw order: an optional gradient backdrop passed through a render effect sized from the
 * measured bar, a translucent fill, the pill, a Row of items, and finally an edge border. The
 * caller owns the selection: the bar reports taps through onSelect and moves the pill only when
 * selectedIndex changes. LiquidGlassNavBarItem takes equal weight in the Row, so each item lines
 * up with the pill's slot.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.createLiquidGlassEffect
import com.example.schedule.ui.theme.isBackgroundDark

@Composable
fun LiquidGlassNavBar(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    backdropColors: List<Color>? = null,
    glassStyle: LiquidGlassStyle = LiquidGlassStyle(),
    disableLiveAAGFClient: Boolean = false,
    onClientReady: ((LayoutCoordinates) -> Unit)? = null,
) {
    val darkTheme = isBackgroundDark()
    val lightTintArgb = if (darkTheme) 0xFF64D2FF else 0xFF007AFF
    val lightTint = Color(lightTintArgb)
    val defaultSurface = MaterialTheme.colorScheme.background
    // A caller-supplied gradient wins. Otherwise three stops run from a lightened tint, through
    // the theme background, to a darkened tint, with mixing amounts that depend on the theme.
    val resolvedBackdrop = backdropColors ?: listOf(
        lerp(lightTint, Color.White, if (darkTheme) 0.1f else 0.55f),
        defaultSurface,
        lerp(lightTint, Color.Black, if (darkTheme) 0.3f else 0.1f)
    )
    val density = LocalDensity.current
    val shape = RoundedCornerShape(glassStyle.radiusDp.dp)
    val containerAlpha = glassStyle.fillAlpha.coerceIn(0f, 1f)
    val containerColor = if (darkTheme) Color(0xFF121218) else Color.White
    val edgeColor = Color.White.copy(alpha = if (darkTheme) 0.16f else 0.42f)
    // Pill strength is clamped to 0..2 before it scales the base alpha. For example, a strength of
    // 1.5 in dark mode gives 0.26 × 1.5 = 0.39, and the largest possible value is 0.52.
    val pillColor = lightTint.copy(alpha = (if (darkTheme) 0.26f else 0.18f) * glassStyle.pillStrength.coerceIn(0f, 2f))
    val borderColor = Color.White.copy(alpha = if (darkTheme) 0.14f else 0.34f)
    // The pill outline scales the base border alpha by the pill strength
    val pillBorderColor = borderColor.copy(alpha = glassStyle.pillStrength.coerceIn(0f, 2f) * borderColor.alpha)
    val unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.72f)
    // The shadow comes before the clip and uses clip = false, so it draws outside the rounded
    // shape. The clip that follows trims every child layer to the same corners.
    val baseModifier = modifier
        .height(glassStyle.barHeightDp.dp)
        .shadow(
            elevation = 22.dp,
            shape = shape,
            clip = false,
            ambientColor = Color.Black.copy(alpha = if (darkTheme) 0.25f else 0.1f),
            spotColor = Color.Black.copy(alpha = if (darkTheme) 0.35f else 0.18f)
        )
        .clip(shape)
    // When a callback is given, it receives the bar's coordinates after each layout placement. It
    // is attached after the clip, so the coordinates are those of the bar itself.
    val controllerModifier = if (onClientReady != null) {
        Modifier.onGloballyPositioned { onClientReady(it) }
    } else {
        Modifier
    }
    BoxWithConstraints(
        modifier = baseModifier.then(controllerModifier)
    ) {
        // The constraints give the real size of the bar. The effect below is built in pixels from
        // that size, so it follows the bar's width and height.
        val widthDp = this.maxWidth
        val heightDp = this.maxHeight
        val widthPx = with(density) { widthDp.toPx() }
        val heightPx = with(density) { heightDp.toPx() }
        val cornerPx = with(density) { glassStyle.radiusDp.dp.toPx() }
        val blurPx = with(density) { glassStyle.blurDp.dp.toPx() }
        val boundaryPx = with(density) { glassStyle.refractionHeightDp.dp.toPx() }
        val refractionPx = with(density) { glassStyle.refractionAmountDp.dp.toPx() }
        // When disableLiveAAGFClient is set, no effect is built and the backdrop canvas below is
        // skipped entirely. Only the translucent fill then sits under the pill.
        val renderEffect: RenderEffect? = if (disableLiveAAGFClient) {
            null
        } else {
            // The effect is rebuilt only when one of these keys changes, not on every
            // recomposition. createLiquidGlassEffect may return null, which leaves the layer
            // without a render effect.
            remember(
                widthPx, heightPx, cornerPx, blurPx, boundaryPx, refractionPx,
                glassStyle.saturation, darkTheme, resolvedBackdrop
            ) {
                createLiquidGlassEffect(
                    width = widthPx,
                    height = heightPx,
                    cornerRadius = cornerPx,
                    blurRadius = blurPx,
                    refraction = boundaryPx,
                    depth = refractionPx,
                    saturation = glassStyle.saturation,
                    edgeGlow = 0f,
                    cornerRefraction = 0f
                )?.asComposeRenderEffect()
            }
        }
        // This is drawn first, so every later sibling paints over it. The render effect is applied
        // to this gradient layer only.
        if (!disableLiveAAGFClient) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        this.renderEffect = renderEffect
                    }
            ) {
                drawRect(brush = Brush.verticalGradient(resolvedBackdrop))
            }
        }
        // The fill alpha comes from fillAlpha clamped to 0..1, so a value of 0 leaves the backdrop
        // fully visible.
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            drawRect(color = containerColor, alpha = containerAlpha)
        }
        // Each tab gets an equal slot. The coerceAtLeast(1) avoids dividing by zero when tabs is
        // empty, and the slot is then the full width.
        val slotWidthDp = widthDp / tabs.size.coerceAtLeast(1)
        // The pill is inset 5dp into its slot. For a 360dp bar with 4 tabs, each slot is 90dp, so
        // index 2 targets 2 × 90 + 5 = 185dp.
        val pillSelectedOffset = (selectedIndex * slotWidthDp.value + 5f).dp
        // The spring animates from the old offset to the new target whenever selectedIndex
        // changes, and it settles with a slight overshoot.
        val animatedPillOffset by animateDpAsState(
            targetValue = pillSelectedOffset,
            animationSpec = spring(dampingRatio = 0.74f, stiffness = 400f),
            label = "liquidPillX"
        )
        // Subtracting 10dp from the width and 14dp from the height, with y = 7dp, leaves 5dp of
        // margin on each side and 7dp above and below. With a 64dp bar the pill is 50dp tall. The
        // rounded clip shapes the rectangular background.
        Box(
            modifier = Modifier
                .offset(x = animatedPillOffset, y = 7.dp)
                .width(slotWidthDp - 10.dp)
                .height(glassStyle.barHeightDp.dp - 14.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(pillColor, shape = RectangleShape)
                .border(1.dp, pillBorderColor, RoundedCornerShape(26.dp))
        )
        // The Row has no padding, and each item takes weight 1, so item i spans the same slot the
        // pill targets.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabs.forEachIndexed { index, tab ->
                LiquidGlassNavBarItem(
                    tab = tab,
                    selected = index == selectedIndex,
                    selectedColor = lightTint,
                    unselectedColor = unselectedColor,
                    onClick = {
                        if (index != selectedIndex) {
                            onSelect(index)
                        }
                    }
                )
            }
        }
        // The edge outline is drawn last so it stays on top of the pill and the items.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, edgeColor, shape)
        )
    }
}

@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("LiquidGlassNavItem")
fun RowScope.LiquidGlassNavBarItem(
    tab: TabItem,
    selected: Boolean,
    selectedColor: Color,
    unselectedColor: Color,
    onClick: () -> Unit
) {
    // The same interaction source is passed to clickable below, so the pressed state reflects real
    // touches on this item.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState().value
    // The very high stiffness makes the shrink to 90% and the return feel almost instant. With
    // indication = null this scale is the only press feedback.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.9f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 10000f),
        label = "liquidTabScale"
    )
    // The weight gives every item an equal share of the Row's width, which matches slotWidthDp in
    // the bar.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The label doubles as the content description, and the filled or outline icon is chosen
        // by selection.
        Icon(
            imageVector = if (selected) tab.iconSelected else tab.icon,
            contentDescription = tab.label,
            modifier = Modifier
                .size(22.dp)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                },
            tint = if (selected) selectedColor else unselectedColor
        )
        Spacer(modifier = Modifier.height(3.dp))
        // Labels are limited to one line and end in an ellipsis, so a long name cannot make an
        // item taller than the bar.
        Text(
            text = tab.label,
            color = if (selected) selectedColor else unselectedColor,
            fontSize = 9.5.sp,
            lineHeight = 10.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
