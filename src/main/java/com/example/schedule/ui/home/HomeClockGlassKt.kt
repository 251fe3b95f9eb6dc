/*
 * Draws an analog clock dial with a slowly rotating gradient background and, under it, digital
 * time labels. GlassClockDock keeps a millisecond timestamp that a frame loop refreshes on every
 * frame. The dial's Canvas reads that timestamp when it draws, so the hands are redrawn each
 * frame. The same state object is passed to ClockLabels, which turns it into formatted text.
 * Tapping the dial flips a flag that shows or hides those labels.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.LongState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.LocalTypeSpec
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun GlassClockDock(modifier: Modifier = Modifier) {
    val skin = skinSpecLocal.current
    val isDark = isBackgroundDark()
    // Runs linearly from 0 to 360 degrees over 30 seconds, then restarts at 0. The value is used
    // as the rotation of the sweep gradient.
    val InfiniteTransition = rememberInfiniteTransition("glass").animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(30_000, easing = remember { Easing { fraction -> fraction } }), RepeatMode.Restart),
        label = "gradientPhase"
    )
    // Flipped by each tap on the dial. It only decides whether ClockLabels is composed below the
    // dial.
    val animating = remember { mutableStateOf(true) }
    val nowMillis = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Keyed on Unit, so the loop starts once and runs until GlassClockDock leaves the composition.
    // Each withFrameNanos call suspends until the next frame, which limits updates to one per
    // frame.
    LaunchedEffect(Unit) {
        while (true) {
            withFrameNanos { nowMillis.longValue = System.currentTimeMillis() }
        }
    }
    // A 190.dp dial gives a radius of 95.dp. The numeral offsets below are measured from it.
    val size = 190.dp; val radius = size / 2
    // The first and last colours are the same, so the sweep gradient meets itself without a
    // visible seam as it rotates.
    val gradientColors = if (isDark) listOf(Color(0xFF4A3868), Color(0xFF3A4878), Color(0xFF2A4868), Color(0xFF4A3868))
                        else listOf(Color(0xFFD8C8E8), Color(0xFFC8D8F0), Color(0xFFC0E0E8), Color(0xFFD8C8E8))
    val ringColor = Color.White.copy(alpha = if (isDark) 0.35f else 0.6f)
    val crystalTint = if (isDark) Color(0xFFA098C0).copy(alpha = 0.5f) else Color(0xFFA098C0).copy(alpha = 0.45f)
    val hourColor = Color.White.copy(alpha = if (isDark) 0.85f else 0.7f)
    val secondColor = Color.White.copy(alpha = if (isDark) 0.9f else 0.75f)
    val numberColor = Color.White.copy(alpha = if (isDark) 0.9f else 0.75f)
    val labelColor = Color.White.copy(alpha = if (isDark) 0.6f else 0.45f)

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(size).clip(CircleShape).clickable { animating.value = !animating.value },
            contentAlignment = Alignment.Center) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // This is in pixels from the Canvas's own size, unlike the dp radius above.
                val dialRadius = this.size.minDimension / 2
                rotate(InfiniteTransition.value) {
                    drawCircle(brush = Brush.sweepGradient(gradientColors), radius = dialRadius)
                }
                drawCircle(color = crystalTint, radius = dialRadius * 0.8f)
                // A 2dp stroke is centred on its path. Insetting the path by 1dp keeps the whole
                // ring inside the circular clip.
                drawCircle(color = ringColor, radius = dialRadius - 1.dp.toPx(), style = Stroke(width = 2.dp.toPx()))
                val calendar = Calendar.getInstance().apply { timeInMillis = nowMillis.longValue }
                // Fractional minutes let the minute hand move smoothly. At 10:15:30, minutes is
                // 15.5 and hours is 10 + 15.5/60 ≈ 10.26. Calendar.HOUR is 0–11, so the hour hand
                // turns at 30 degrees per hour.
                val minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) / 60f
                val hours = calendar.get(Calendar.HOUR) + minutes / 60f
                // Angles are measured clockwise from the 12 o'clock position
                fun handEnd(degrees: Float, length: Float): Offset {
                    // A zero angle in trigonometry points to 3 o'clock, and canvas y grows
                    // downward. Subtracting 90 moves zero to 12 o'clock and makes angles run
                    // clockwise. For example, 0 degrees gives (center.x, center.y − length).
                    val radians = Math.toRadians(degrees - 90.0)
                    return Offset(center.x + length * cos(radians).toFloat(), center.y + length * sin(radians).toFloat())
                }
                // In the 10:15:30 example, the hour hand sits at about 307.8 degrees and the
                // minute hand at 93 degrees. Both hands use secondColor.
                drawLine(secondColor, center, handEnd(hours * 30f, dialRadius * 0.45f), strokeWidth = 4.dp.toPx(), cap = StrokeCap.Round)
                drawLine(secondColor, center, handEnd(minutes * 6f, dialRadius * 0.65f), strokeWidth = 3.dp.toPx(), cap = StrokeCap.Round)
                // Uses whole seconds, so the second hand steps once per second even though the
                // dial redraws every frame.
                drawLine(skin.primary, center, handEnd(calendar.get(Calendar.SECOND) * 6f, dialRadius * 0.7f), strokeWidth = 1.5.dp.toPx(), cap = StrokeCap.Round)
                // This dot is drawn last so it covers where the three hands meet.
                drawCircle(color = if (isDark) skin.primary else secondColor, radius = 3.dp.toPx())
            }
            // Each numeral is offset from the Box centre by 0.74 of the radius, about 70.3dp.
            Text("12", Modifier.offset(x = 0.dp, y = -(radius * 0.74f)), color = hourColor, fontSize = 14.sp, fontWeight = FontWeight.Light)
            Text("3", Modifier.offset(x = radius * 0.74f, y = 0.dp), color = hourColor, fontSize = 14.sp, fontWeight = FontWeight.Light)
            Text("6", Modifier.offset(x = 0.dp, y = radius * 0.74f), color = hourColor, fontSize = 14.sp, fontWeight = FontWeight.Light)
            Text("9", Modifier.offset(x = -(radius * 0.74f), y = 0.dp), color = hourColor, fontSize = 14.sp, fontWeight = FontWeight.Light)
        }
        // The LongState itself is passed, not its value. That way, only ClockLabels' derived state
        // reads each frame's update.
        if (animating.value) { ClockLabels(nowMillis, numberColor, labelColor) }
    }
}

/**
 * Shows 24-hour hours and minutes in large text, with the seconds smaller beside them, both in the
 * theme's digit font family.
 */
@Composable
fun ClockLabels(nowMillis: LongState, primaryColor: Color, secondaryColor: Color) {
    // Derived so the labels only recompose when the formatted text changes
    val timeString by remember { derivedStateOf { SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(nowMillis.longValue)) } }
    // Uses the same timestamp as the hours and minutes, but this text changes once per second. A
    // new SimpleDateFormat is created each time the value is derived.
    val secString by remember { derivedStateOf { SimpleDateFormat("ss", Locale.getDefault()).format(Date(nowMillis.longValue)) } }
    Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(timeString, color = primaryColor, fontSize = 22.sp, fontWeight = FontWeight.Light, fontFamily = LocalTypeSpec.current.digitFamily)
        Text(secString, color = secondaryColor, fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = LocalTypeSpec.current.digitFamily)
    }
}
