/*
 * Paints a full-screen vertical gradient taken from the current skin spec, optionally overlays
 * decoration, then calls content last so it always sits on top. solid takes priority and
 * suppresses all decoration. Otherwise fluid selects an animated Canvas of drifting circles, and
 * the non-fluid layout needs at least five orb colors. When neither decoration condition holds,
 * for example non-fluid with four orbs or fluid with an empty list, only the gradient and content
 * are drawn.
 */
package com.example.schedule.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.min

/**
 * 皮肤背景：在纵向渐变底色之上叠加「流体壁纸」（缓慢漂移的柔光块）或「开朗少女」（五个径向渐变光斑）装饰，
 * 内容绘制在装饰之上。[solid] 为 true 时只铺纯色、不画装饰。
 */
@Composable
fun CandyBackground(
    fluid: Boolean = false,
    solid: Boolean = false,
    content: @Composable () -> Unit,
) {
    val spec = LocalSkinSpec.current
    // Solid mode still builds a gradient, but with three identical white stops, so the fill is
    // uniform white whatever the spec holds.
    val bgBrush = if (solid) {
        val c = Color.White
        Brush.verticalGradient(listOf(c, c, c))
    } else Brush.verticalGradient(
        colors = listOf(spec.bgTop, spec.bgMid, spec.bgBottom),
    )
    // Base opacity for every orb; each decoration scales it down rather than replacing it.
    val orbAlpha = spec.orbAlpha
    val orbs = spec.orbs
    Box(modifier = Modifier.fillMaxSize().background(bgBrush)) {
        // This branch is deliberately empty so solid wins over both decoration modes.
        if (solid) {
            // 纯色：跳过所有装饰
        } else if (!fluid && orbs.size >= 5) {
            // 开朗少女：五个径向渐变光斑
            Box(
                modifier = Modifier
                    .offset(x = (-120).dp, y = (-100).dp)
                    .size(430.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.radialGradient(
                            listOf(orbs[0].copy(alpha = orbAlpha), Color.Transparent),
                        ),
                    ),
            )
            // The static layout reads only orbs[0] to orbs[4], so any extra colors are ignored.
            // RoundedCornerShape(50) means 50 percent corners, which makes each clipped box a
            // circle. Negative offsets push a spot partly off-screen.
            Box(
                modifier = Modifier
                    .offset(x = 250.dp, y = (-60).dp)
                    .size(340.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.radialGradient(
                            listOf(orbs[1].copy(alpha = orbAlpha * 0.8f), Color.Transparent),
                        ),
                    ),
            )
            // The alpha multipliers differ per spot (1, 0.8, 0.75, 0.85, 0.6), which gives the
            // five spots unequal strength.
            Box(
                modifier = Modifier
                    .offset(x = (-80).dp, y = 340.dp)
                    .size(360.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.radialGradient(
                            listOf(orbs[2].copy(alpha = orbAlpha * 0.75f), Color.Transparent),
                        ),
                    ),
            )
            Box(
                modifier = Modifier
                    .offset(x = 200.dp, y = 560.dp)
                    .size(440.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.radialGradient(
                            listOf(orbs[3].copy(alpha = orbAlpha * 0.85f), Color.Transparent),
                        ),
                    ),
            )
            Box(
                modifier = Modifier
                    .offset(x = (-140).dp, y = 700.dp)
                    .size(320.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.radialGradient(
                            listOf(orbs[4].copy(alpha = orbAlpha * 0.6f), Color.Transparent),
                        ),
                    ),
            )
        } else if (fluid && orbs.isNotEmpty()) {
            // 流体壁纸：缓慢漂移的柔光块
            val transition = rememberInfiniteTransition(label = "fluidWallpaper")
            // phase rises linearly from 0 to 1 over 42 seconds, then restarts at 0. Every drift
            // and breathing term below is driven by it.
            val phase by transition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 42000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
                label = "fluidPhase",
            )
            androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
                // Radii scale with the shorter side, so the circles keep the same relative size in
                // portrait and landscape.
                val shortSide = min(size.width, size.height)
                // f is the 1-based index and seeds each blob's anchor and phase offsets. For i=0,
                // f=1 gives anchor x 0.1+0.7193=0.8193 and anchor y 0.1+0.4876=0.5876. For i=1,
                // f=2 gives x 0.1+(1.4386 mod 0.8)=0.7386.
                orbs.forEachIndexed { i, color ->
                    val f = (i + 1).toFloat()
                    // 归一化位置：锚点 + 小幅漂移
                    val nx = 0.1f + ((f * 0.7193f) % 0.8f) + 0.06f *
                        kotlin.math.sin(phase * (1.0f + f * 0.31f) * 2f * PI.toFloat() + f * 1.7f)
                    // The anchor lies in [0.1, 0.9) and the drift adds ±0.06, so the center stays
                    // within roughly [0.04, 0.96) of each dimension.
                    val ny = 0.1f + ((f * 0.4876f) % 0.8f) + 0.06f *
                        kotlin.math.cos(phase * (0.9f + f * 0.27f) * 2f * PI.toFloat() + f * 2.3f)
                    // 呼吸尺寸
                    val radius = shortSide * (0.22f + 0.10f *
                        (0.5f + 0.5f * kotlin.math.sin(phase * 2f * PI.toFloat() * 0.7f + f * 1.3f)))
                    // Scales the normalized position to pixels; the radius below is instead based
                    // on shortSide.
                    val cx = nx * size.width
                    val cy = ny * size.height
                    // Opacity drops by a tenth of orbAlpha per index. The first blob gets the full
                    // value and the fifth gets 0.6 of it.
                    val blobAlpha = orbAlpha * (1f - i * 0.1f)
                    // The gradient's center and radius match the circle's, so each blob fades to
                    // transparent exactly at its edge.
                    drawCircle(
                        brush = Brush.radialGradient(
                            colors = listOf(color.copy(alpha = blobAlpha), Color.Transparent),
                            center = Offset(cx, cy),
                            radius = radius,
                        ),
                        radius = radius,
                        center = Offset(cx, cy),
                    )
                }
            }
        }
        // Drawn after every decoration, so content is never covered.
        content()
    }
}
