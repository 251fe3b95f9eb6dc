/*
 * The clock cards of the today list other than the glass dock: frosted (an analog face), cream (a
 * ring of dots), ring (a sweeping day arc), dot matrix (large digits) and moon phase. Each keeps
 * the time in a long state that a frame loop refreshes, draws its face with the drawer beside
 * this file and shows the digital time under it.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.PageIntro
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/** The wall clock in epoch millis, refreshed every frame while the caller is composed. */
@Composable
private fun rememberClockMillis(): MutableLongState {
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) {
        val tick = ClockTickUpdater(now, 0)
        while (true) withFrameNanos { tick.invoke(it) }
    }
    return now
}

/** A face drawn by [drawer] in a glass card, with the digital time below. */
@Composable
private fun ClockCard(modifier: Modifier, now: MutableLongState, digits: Boolean = true, drawer: (DrawScope) -> Unit) {
    val skin = skinSpecLocal.current
    GlassCard(modifier = modifier, cornerRadius = 20.dp, padding = 14.dp) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier) {
            Canvas(modifier = Modifier.size(170.dp)) { drawer(this) }
            if (digits) ClockLabels(now, skin.textPrimary, skin.textNote)
        }
    }
}

@Composable
fun HomeClockFrosted(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val dark = isBackgroundDark()
    val now = rememberClockMillis()
    val intro = PageIntro.progress().value
    ClockCard(modifier, now, drawer = ClockFaceDrawer2(
        now, skin.surface.copy(alpha = if (dark) 0.25f else 0.7f), skin.textPrimary, dark, intro,
        skin.textSecondary, skin.textNote, skin.primary
    ))
}

@Composable
fun HomeClockCream(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val now = rememberClockMillis()
    ClockCard(modifier, now, drawer = ClockFaceDrawer(
        now, skin.primary, skin.textNote.copy(alpha = 0.35f), skin.textPrimary, skin.textSecondary
    ))
}

@Composable
fun HomeClockRing(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val now = rememberClockMillis()
    val use24 = remember { mutableStateOf(false) }
    val gradient = remember(skin) { derivedStateOf { listOf(skin.primary, skin.secondary) } }
    ClockCard(modifier, now, drawer = SweepClockDrawer(
        now, skin.surface.copy(alpha = 0.5f), skin.textNote.copy(alpha = 0.4f), skin.primary,
        skin.textPrimary, skin.primary, skin.secondary, use24, gradient
    ))
}

@Composable
fun HomeClockDotMatrix(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val now = rememberClockMillis()
    val time by remember { derivedStateOf { SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(now.longValue)) } }
    GlassCard(modifier = modifier, cornerRadius = 20.dp, padding = 18.dp) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(time, color = skin.primary, fontSize = 44.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        }
    }
}

@Composable
fun HomeClockMoonPhase(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val dark = isBackgroundDark()
    val now = rememberClockMillis()
    // Fixed star positions (fractions of the canvas) and sizes.
    val stars = remember { Random(7).let { r -> List(18) { Triple(r.nextFloat(), r.nextFloat(), 1f + r.nextFloat() * 2f) } } }
    val pulse = rememberInfiniteTransition(label = "moon").animateFloat(
        0f, 2f, infiniteRepeatable(tween(4_000, easing = LinearEasing), RepeatMode.Restart), label = "twinkle"
    )
    val background = remember(dark) { derivedStateOf { if (dark) Color(0xFF141A33) else Color(0xFF2A3566) } }
    val starsVisible = remember { derivedStateOf { true } }
    // The moon's phase: days since a known new moon over the synodic month.
    val phase = ((System.currentTimeMillis() / 86_400_000.0 - 10_962.76) / 29.530588).mod(1.0).toFloat()
    ClockCard(modifier, now, drawer = MoonClockDrawer(
        now, stars, Color(0xFFFFF4D6), Color(0xFFE8D9A8), phase, Color(0xFFF6EBC8),
        skin.primary.copy(alpha = 0.6f), Color.White, skin.primary, background, starsVisible,
        Color.White, pulse, Color(0xFF0B1026)
    ))
}
