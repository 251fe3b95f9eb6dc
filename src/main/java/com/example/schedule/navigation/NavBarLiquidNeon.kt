/*
 * Draws a bottom tab bar where each tab stacks an icon, a fixed 8dp glow slot and an optional
 * label. NavBarTabs reads one shared metrics object to decide whether labels fit and at what size,
 * then lays out the tabs, and the selected tab's slot hosts NeonGlowBackground. That composable
 * runs its own infinite transition, so when the selection moves, the glow in the new tab starts
 * its rotation and pulse from zero. Clicks report a route through onTabClick only for unselected
 * tabs, and the caller then changes selectedRoute.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal

/**
 * Liquid neon bottom bar: each tab takes an equal weighted share of the width, the selected
 * tab shows a neon glow strip below its icon, and labels are shown only when they fit.
 */
@Composable
// Named for the Java restart lambda.
@JvmName("NavBarLiquidNeon")
fun NavBarTabs(
    tabs: List<TabItem>,
    selectedRoute: String?,
    effectiveBlockHeaderColorA: Long,
    onTabClick: (String) -> Unit,
) {
    // The lambda estimates a label's width as character count times font size, so "Week" at 11sp
    // counts as 44. One metrics object serves every tab, so all shown labels share the same
    // fontSp.
    val metrics = rememberLabelMetrics(
        itemCount = tabs.size,
        labels = tabs.map { it.label },
        maxFontSp = 11f,
    ) { label, fontSp -> label.length * fontSp }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEach { tab ->
            val isSelected = selectedRoute == tab.screen.route

            // Remembered by position inside the loop, so each tab keeps its own interaction source
            // and press state across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // Shrinks the pressed tab to 92% over 120ms and returns it to full size the same way
            // on release. This scale is the only press feedback, because indication is null below.
            val tabScale by animateFloatAsState(
                targetValue = if (isPressed) 0.92f else 1f,
                animationSpec = tween(120),
                label = "liquidTabScale",
            )
            val showLabel = metrics.fits(tab.label)
            // weight(1f) gives every tab the same width, so 360dp over 4 tabs is 90dp each. The
            // scale is applied in graphicsLayer, which changes only drawing and never moves the
            // neighbouring tabs. Clicking the tab that is already selected does nothing.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .graphicsLayer { scaleX = tabScale; scaleY = tabScale }
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { if (!isSelected) onTabClick(tab.screen.route) },
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // When the label is hidden, the icon grows from 24dp to 26dp to use some of the
                // freed height.
                Icon(
                    imageVector = if (isSelected) tab.iconSelected else tab.icon,
                    contentDescription = tab.label,
                    modifier = Modifier.size(if (showLabel) 24.dp else 26.dp),
                    tint = if (isSelected) {
                        // The Long is read as a packed Compose Color value, so it must come from
                        // something like Color.value rather than a 0xAARRGGBB int.
                        Color(effectiveBlockHeaderColorA.toULong())
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )

                // Fixed-height slot below the icon so reserving it for the glow can't
                // shift the icon; the glow draws only while the tab is selected.
                Spacer(Modifier.height(3.dp))
                // The 14dp side padding makes the glow strip 28dp narrower than its tab, so a 90dp
                // tab gets a 62dp strip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isSelected) {
                        NeonGlowBackground(
                            Modifier
                                .fillMaxSize()
                        )
                    }
                }

                // A hidden label drops both the 3dp gap and the text, so the column re-centres the
                // icon and glow slot in the 66dp row.
                if (showLabel) {
                    Spacer(Modifier.height(3.dp))
                    Text(
                        text = tab.label,
                        color = if (isSelected) {Color(effectiveBlockHeaderColorA.toULong())} else {MaterialTheme.colorScheme.onSurfaceVariant},
                        fontSize = metrics.fontSp.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Fills its modifier's bounds with a strip painted in four layers, in order: a horizontal gradient
 * background, a rotating sweep-gradient circle, a pulsing flat tint and a white top line. Colours
 * come from the current skin spec and switch on whether the background is dark. The animation
 * state lives here, so it restarts whenever this composable enters composition again.
 */
@Composable
fun NeonGlowBackground(modifier: Modifier) {
    val s = skinSpecLocal.current
    val dark = isBackgroundDark()
    // Gradient runs from midEnd to ringColor; the pair swaps with the theme.
    val midEnd = if (dark) s.primary else s.accentTitle
    val ringColor = if (dark) s.secondary else s.primary
    // Flat fill pulsed over the gradient: primary in dark, black in light.
    val flatFill = if (dark) s.primary else Color.Black

    val infinite = rememberInfiniteTransition(label = "liquidNeon")
    // Makes one full turn every 8 seconds at constant speed. Restarting from 0 after 360 shows no
    // jump, because both angles look the same.
    val ringRotation by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing)),
        label = "neonRotate",
    )
    // Rises from 0 to 1 over 3 seconds and then restarts at 0, so the flat tint jumps back to its
    // strongest at each restart.
    val glowPulse by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(3000, easing = FastOutSlowInEasing)),
        label = "neonPulse",
    )

    val shape = RoundedCornerShape(4.dp)

    // The clip comes first, so the oversized ring drawn below is cut to the rounded strip. The
    // border is applied after the background, so it sits on top of it.
    Box(
        modifier = modifier
            .clip(shape)
            .background(Brush.horizontalGradient(listOf(midEnd, ringColor)))
            .border(1.dp, Color.Black.copy(alpha = 0.3f), shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // rotating ring sweep
        Canvas(modifier = Modifier.fillMaxSize()) {
            // rotate turns the canvas about its centre. A circle of radius maxDimension around
            // that centre still covers the whole strip at any angle: a 60x8px strip gets a 60px
            // radius, while its corners lie only about 30px from the centre.
            rotate(ringRotation) {
                drawCircle(
                    brush = Brush.sweepGradient(listOf(ringColor, flatFill, ringColor)),
                    radius = size.maxDimension,
                )
            }
        }
        // At pulse 0 the alpha is 0.04 + 0.13 = 0.17, at 0.5 it is 0.105, and at 1 it is 0.04.
        val flatAlpha = 0.04f + 0.13f * (1f - glowPulse)
        // pulsing flat fill, strongest when the pulse is at its low point
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(flatFill.copy(alpha = flatAlpha))
        }
        // top highlight
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The 1dp stroke is centred on y = 0, so only its lower half falls inside the clip.
            drawLine(Color.White.copy(alpha = 0.35f), Offset(0f, 0f), Offset(size.width, 0f), 1.dp.toPx())
        }
    }
}
