/*
 * The lava bottom bars (bar styles 2 and 3): every tab as icon and label, the selected one inside
 * an animated lava ring (style 2) or on a whole lava disc with dark text (style 3, compact). The
 * ring is NavBarLavaDrawer's lava drawing, fed by three looping values; drawLavaRing paints one of
 * its molten layers.
 */
@file:JvmName("NavBarLavaRingKt")

package com.example.schedule.navigation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

/** Lava colours: the molten body, the bright top, the deep bottom and the flecks. */
private val lavaBase = Color(0xFFFF6A1A)
private val lavaTop = Color(0xFFFFC23D)
private val lavaDeep = Color(0xFFD8261B)
private val lavaFleck = Color(0xFFFF9B3A)

/** 岩浆底栏；[compact] 时选中页整盘岩浆包裹、黑字。 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarLavaRing")
fun NavBarLavaRing(
    tabs: List<TabItem>,
    selectedRoute: String?,
    color: Color,
    compact: Boolean = false,
    onSelect: (TabItem) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).navigationBarsPadding().height(68.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEach { tab ->
            val selected = tab.screen.route == selectedRoute
            Box(
                Modifier.weight(1f).fillMaxHeight().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { if (!selected) onSelect(tab) },
                contentAlignment = Alignment.Center,
            ) {
                if (selected) LavaRing(Modifier.size(60.dp), compact)
                val tint = when {
                    selected && compact -> Color.Black
                    selected -> color
                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(if (selected) tab.iconSelected else tab.icon, tab.label, Modifier.size(22.dp), tint = tint)
                    Text(
                        tab.label, color = tint, fontSize = 10.sp, maxLines = 1,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}

/** The animated lava ring (or, [compact], the whole lava disc) filling [modifier]'s box. */
@Composable
fun LavaRing(modifier: Modifier = Modifier, compact: Boolean = false) {
    val loop = rememberInfiniteTransition(label = "lavaRing")
    val phase = loop.animateFloat(0f, 1f, infiniteRepeatable(tween(1800), RepeatMode.Reverse), label = "lavaPulse")
    val barPulse = loop.animateFloat(0f, 360f, infiniteRepeatable(tween(5200, easing = LinearEasing)), label = "lavaFlow")
    val comet = loop.animateFloat(0f, 360f, infiniteRepeatable(tween(3400, easing = LinearEasing)), label = "lavaComet")
    val drawer = remember(compact) { NavBarLavaDrawer(lavaBase, compact, lavaTop, lavaDeep, phase, lavaFleck, barPulse, comet) }
    Canvas(modifier) { drawer(this) }
}

/**
 * One molten layer of the ring: blobs of [color] around the circle of radius [carrier] about
 * [center], starting at [angle] degrees, each as wide as the [bar] times [scale] and swelling with
 * [swirl] where the layer bunches up.
 */
fun DrawScope.drawLavaRing(
    center: Offset, carrier: Float, bar: Float, swirl: Float, color: Color, angle: Float, scale: Float,
    alpha: Float = 1f,
) {
    val blobs = 7
    for (i in 0 until blobs) {
        val a = Math.toRadians((angle + i * 360f / blobs).toDouble())
        // Neighbouring blobs differ in size, so the layer looks lumpy rather than beaded.
        val swell = 0.75f + 0.25f * sin(a * 3 + angle / 57.3).toFloat() * swirl
        val r = bar / 2f * scale * swell
        val at = Offset(center.x + carrier * cos(a).toFloat(), center.y + carrier * sin(a).toFloat())
        drawCircle(color.copy(alpha = alpha * color.alpha), r, at)
    }
}
