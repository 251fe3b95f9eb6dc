/*
 * Space-themed Compose controls for the nebula skin: a gradient checkbox, a sliding LED switch,
 * two looping spinners and a pill button with a starfield. The themed wrappers call isNebulaSkin
 * and fall back to stock Material or other switch widgets for other skins. Animations run either
 * from animate*AsState targets that follow the checked or pressed flags, or from infinite
 * transitions that loop on their own. All drawing uses drawBehind and graphicsLayer, so changing
 * animated values mostly redraws rather than re-measures.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.LocalSkin
import com.example.schedule.ui.theme.ScheduleSkin

// ════════════════════════════════════════════════════════
// 🌌 太空主题 UI 组件集合
// ════════════════════════════════════════════════════════

internal val spaceColors = listOf(
    Color(0xFFFFDB3B), // 黄
    Color(0xFFFE53BB), // 粉
    Color(0xFF8F51EA), // 紫
    Color(0xFF0044FF), // 蓝
)

// ── 皮肤判断 ─────────────────────────────────────────────
@Composable
fun isNebulaSkin(): Boolean = LocalSkin.current == ScheduleSkin.NEBULA

// ── 发光霓虹复选框 ──────────────────────────────────────
@Composable
fun neonCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 26.dp,
) {
    // Shared with clickable so collectIsPressedAsState sees the same press events; indication is
    // null, so this shrink is the only press feedback.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed) 0.9f else 1f, animationSpec = spring(0.5f, 1500f), label = "neonCbScale")
    val checkScale by animateFloatAsState(if (checked) 1f else 0f, animationSpec = tween(220), label = "neonCbTickS")
    // The white disc hides the gradient while unchecked: 0.7 × the default 26dp is 18.2dp. When
    // checked it shrinks to 0, and the branch on the next box line then skips it entirely.
    val innerR by animateDpAsState(if (checked) 0.dp else size * 0.7f, animationSpec = tween(220), label = "neonCbInner")
    val tickAlpha by animateFloatAsState(if (checked) 1f else 0f, animationSpec = tween(220), label = "neonCbTickA")
    val d = LocalDensity.current
    // Tick offset in pixels. At density 2, 26dp is 52px, so thick is 11.44px. tickG goes from
    // 11.44px when unchecked to 0 when checkScale reaches 1, so the two bars slide into place as
    // they fade in.
    val thick = with(d) { size.toPx() } * 0.22f
    val tickG = thick * (1f - checkScale)

    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .clip(RoundedCornerShape(50))
            .background(
                Brush.linearGradient(
                    listOf(Color(0xFF4158D0), Color(0xFFC850C0), Color(0xFFFFCC70)),
                    start = Offset(0f, 400f), end = Offset(400f, 0f)
                )
            )
            .clickable(interactionSource = interaction, indication = null) {
                onCheckedChange(!checked)
            },
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the tick, so the tick layers on top of the disc while both animate.
        if (innerR > 0.dp) Box(Modifier.size(innerR).clip(RoundedCornerShape(50)).background(Color.White))
        Box(Modifier.size(size * 0.52f).graphicsLayer { alpha = tickAlpha }, contentAlignment = Alignment.Center) {
            // The short vertical bar slides on Y and the long horizontal bar slides on X, each by
            // the same tickG.
            Box(Modifier.size(size * 0.11f, size * 0.32f).graphicsLayer { translationY = tickG }.background(Color.White, RoundedCornerShape(2.dp)))
            Box(Modifier.size(size * 0.38f, size * 0.11f).graphicsLayer { translationX = tickG }.background(Color.White, RoundedCornerShape(2.dp)))
        }
    }
}

// ── LED 观影模式开关 ───────────────────────────────────
@Composable
fun ledSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The knob is 38dp wide inside a 64dp track: a 3dp start leaves it ending at 41dp, and a 23dp
    // start leaves it ending at 61dp. Either way the gap to the track edge is 3dp, matching the
    // 3dp top inset inside the 30dp height.
    val knobX by animateDpAsState(if (checked) 23.dp else 3.dp, animationSpec = tween(300), label = "ledKnobX")
    // Used only as the lerp fraction for the LED colour, so the light fades while the knob moves
    // over the same 300ms.
    val onAlpha by animateFloatAsState(if (checked) 1f else 0f, animationSpec = tween(300), label = "ledOn")

    Box(
        modifier = modifier
            .size(64.dp, 30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color(0xFFC9C9D2))
            .drawBehind {
                // 轨道内阴影
                drawRoundRect(
                    Color.Black.copy(alpha = 0.1f),
                    cornerRadius = CornerRadius(size.height / 2f),
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
            .clickable { onCheckedChange(!checked) },
    ) {
        // The knob is moved with start padding rather than an offset, so each animation frame
        // changes its layout position.
        Box(
            Modifier.padding(start = knobX, top = 3.dp).size(38.dp, 24.dp).clip(RoundedCornerShape(12.dp))
                .background(Brush.linearGradient(listOf(Color(0xFFDCDCE4), Color(0xFFB8B8C4)), Offset(0f, 0f), Offset(100f, 60f)))
                .drawBehind {
                    // 旋钮高光描边
                    drawRoundRect(
                        Color.White.copy(alpha = 0.5f),
                        cornerRadius = CornerRadius(size.height / 2f),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            val ledOff = Color(0xFF9A9AA6)
            val ledOn = Color(0xFFFFE14D)
            // 指示灯：颜色随开关状态在熄灭色与点亮色之间过渡
            Box(Modifier.padding(start = 8.dp).size(5.dp).drawBehind { drawCircle(lerp(ledOff, ledOn, onAlpha)) })
        }
    }
}

// ── 轨道旋转加载动画 ─────────────────────────────────────
@Composable
fun orbitSpinner(
    modifier: Modifier = Modifier,
    size: Dp = 52.dp,
) {
    // One full turn every 1700ms with linear easing, so the speed does not change at the loop
    // seam.
    val inf = rememberInfiniteTransition(label = "orbit")
    val rot by inf.animateFloat(0f, 360f, infiniteRepeatable(tween(1700, easing = LinearEasing)), label = "orbitAngle")
    val purple = Color(0xFFBA42FF)
    val cyan = Color(0xFF00E1FF)
    // The halo radius is 0.6 × the smaller side, so it spills slightly past the 0.5 radius of the
    // ring.
    Box(
        modifier = modifier.size(size).drawBehind {
            // 背后光晕
            drawCircle(
                Brush.radialGradient(listOf(purple.copy(alpha = 0.35f), cyan.copy(alpha = 0f))),
                radius = this.size.minDimension * 0.6f,
            )
        },
        contentAlignment = Alignment.Center,
    ) {
        // 外轨道环
        Box(Modifier.size(size)
            .graphicsLayer { rotationZ = rot }
            .clip(RoundedCornerShape(50))
            .background(Brush.linearGradient(listOf(purple, purple, cyan), Offset(0f, 0f), Offset(600f, 600f)))) {
            // C 内切遮罩
            Box(Modifier.size(size * 0.72f).align(Alignment.Center).clip(RoundedCornerShape(50)).background(Color(0xFF1B1B2A)))
        }
    }
}

// ── 主题感知复选框 ──────────────────────────────────────
@Composable
fun themedCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The neon branch always uses the default 26dp size; only the modifier is passed through.
    if (isNebulaSkin()) neonCheckbox(checked, onCheckedChange, modifier)
    else Checkbox(checked, onCheckedChange, modifier = modifier)
}

// ── 主题感知加载指示器 ──────────────────────────────────
@Composable
fun loadingIndicator(modifier: Modifier = Modifier, worm: Boolean = false) {
    if (isNebulaSkin()) {
        // Both branches wrap the spinner in a centring full-width box, so the indicator keeps its
        // own size.
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (worm) wormSpinner() else orbitSpinner()
        }
    } else {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

// ── 主题感知开关 ───────────────────────────────────────
@Composable
fun skinSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    val sw = LocalSwitchSkin.current
    val dyn = dynamicSwitchLocal.current
    // 每次重组时更新行内开关的切换回调
    if (dyn != null) {
        // The callback is reassigned on every recomposition so it captures the current checked
        // value. A lambda kept from an earlier pass would flip a stale state.
        dyn.onToggle = { onCheckedChange(!checked) }
    }
    // 经典皮肤且为星云主题时使用 LED 开关，否则交给 SkinnedSwitch
    if (sw == SwitchSkin.CLASSIC && isNebulaSkin()) ledSwitch(checked, onCheckedChange, modifier)
    else SkinnedSwitch(sw, checked, onCheckedChange, modifier)
}

// ── 虫洞旋转加载动画 ───────────────────────────────────
@Composable
fun wormSpinner(modifier: Modifier = Modifier, size: Dp = 40.dp) {
    val inf = rememberInfiniteTransition(label = "worm")
    // Ten independent loops with start delays stepping by 300ms, so the white discs are at
    // different phases of the same 3000ms sweep.
    val anims = (0 until 10).map { i ->
        inf.animateFloat(0f, 1f, infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart, StartOffset(i * 300)), label = "worm$i")
    }
    Box(
        modifier = modifier.size(size).drawBehind {
            // 背后微光
            drawCircle(Color.White.copy(alpha = 0.06f), radius = this.size.minDimension / 2f)
        },
        contentAlignment = Alignment.Center,
    ) {
        anims.forEach { a ->
            val p = a.value
            // Tracing p: at 0, s is 2, alpha is 0 and tx is -20px. At 0.5, s is 1, alpha is 1 and
            // tx is 0. At 1, s is 0.1, alpha is 0 and tx is 1px. Each disc swells in from the left
            // at full opacity mid-cycle, then thins and fades.
            val s = if (p < 0.5f) 2f - p / 0.5f else 1f - (p - 0.5f) * 0.9f / 0.5f
            val alpha = if (p < 0.5f) p / 0.5f else 1f - (p - 0.5f) / 0.5f
            // The translation is multiplied by s, so a disc that is squeezed horizontally also
            // travels less.
            val tx = (-10f + p * 20f) * s
            Box(Modifier.size(size).graphicsLayer { scaleX = s; this.alpha = alpha; translationX = tx }
                .clip(RoundedCornerShape(50)).background(Color.White))
        }
    }
}

// ── 星空胶囊按钮 ────────────────────────────────────────
@Composable
fun spaceButton(
    text: String, onClick: () -> Unit, modifier: Modifier = Modifier,
    selected: Boolean = false, enabled: Boolean = true, fillWidth: Boolean = false,
) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // The spring uses damping 0.5 and stiffness 1500, matching the checkbox, so the button bounces
    // slightly when pressed.
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, animationSpec = spring(0.5f, 1500f), label = "spaceBtnScale")
    val inf = rememberInfiniteTransition(label = "space")
    val grad by inf.animateFloat(0f, 360f, infiniteRepeatable(tween(5000, easing = LinearEasing)), label = "spaceAngle")
    val starPhase by inf.animateFloat(0f, 1f, infiniteRepeatable(tween(10000, easing = LinearEasing)), label = "spaceStar")
    // The outer glow ring runs every 4s, widening from 0 to 6dp while its alpha drops from 0.15 to
    // 0.
    val pulse by inf.animateFloat(0f, 1f, infiniteRepeatable(tween(4000, easing = LinearEasing)), label = "spacePulse")
    // Disabled buttons are dimmed through the layer alpha, while clickable's enabled flag blocks
    // input.
    val contentAlpha = if (enabled) 1f else 0.45f
    val gColors = if (selected) listOf(Color(0xFFFF6B6B), Color(0xFFFF9D3B), Color(0xFFFE53BB), Color(0xFF8F51EA)) else spaceColors
    val fg = Color.White
    val stroke = Color(if (selected) 0xFF26161A else 0xFF212121)

    Box(
        modifier = modifier.then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            .graphicsLayer { scaleX = scale; scaleY = scale; alpha = contentAlpha }
            .drawBehind {
                // 外发光
                drawRoundRect(
                    Color.White.copy(alpha = 0.15f * (1f - pulse)),
                    cornerRadius = CornerRadius(size.height / 2f),
                    style = Stroke(width = 6.dp.toPx() * pulse),
                )
            },
    ) {
        // 星空胶囊本体
        Box(modifier = Modifier
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .drawBehind {
                // 旋转渐变边框
                rotate(grad) {
                    // A sweep-gradient circle with a radius equal to the longest side covers every
                    // corner of the pill at any rotation angle.
                    drawCircle(Brush.sweepGradient(gColors), radius = size.maxDimension)
                }
                // The dark rounded rect is inset by this width and covers all but a 2dp ring of
                // the rotating gradient, or a 3dp ring while pressed, which forms the animated
                // border.
                val border = (if (pressed) 3.dp else 2.dp).toPx()
                drawRoundRect(
                    stroke,
                    topLeft = Offset(border, border),
                    size = Size(size.width - border * 2, size.height - border * 2),
                    cornerRadius = CornerRadius((size.height - border * 2) / 2f),
                )
                // 纵向循环滚动的星点
                val spacing = size.height / 2f
                // With the 48dp height, spacing is 24dp, so rows is 3. One extra row and column
                // are added so the drift and jitter still cover the edges.
                val rows = (size.height / spacing).toInt() + 1
                val cols = (size.width / spacing).toInt() + 1
                // The scroll offset runs from 0 to (rows + 1) × spacing, the same span
                // drawStarfield wraps over, so the stars loop with no jump. The fixed seed keeps
                // the star layout the same on every frame.
                drawStarfield(
                    spacing, rows, cols, spacing * 0.25f, this,
                    if (pressed) 1f else 0.7f, starPhase * (rows + 1) * spacing, 42,
                )
            }
            .clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center) {
            // The blurred, dimmer, slightly larger copy sits behind the sharp text as a glow; both
            // use the same padding so they line up.
            Text(text, color = fg.copy(alpha = 0.45f), fontSize = 15.sp, fontWeight = FontWeight.Bold,
                letterSpacing = 3.sp, modifier = Modifier.graphicsLayer { renderEffect = BlurEffect(8f, 8f) }.padding(horizontal = 26.dp))
            Text(text, color = fg, fontSize = 14.sp, fontWeight = FontWeight.Normal,
                letterSpacing = 3.sp, modifier = Modifier.padding(horizontal = 26.dp))
        }
    }
}

/** 星空粒子背景：在网格中散布大小、透明度伪随机的白点，纵向按 scrollOffset 循环 */
internal fun drawStarfield(spacing: Float, rows: Int, cols: Int, margin: Float, scope: DrawScope, alphaFactor: Float, scrollOffset: Float, seed: Int) {
    // 简易伪随机 —— 基于 hash(col,row,seed) 生成稳定但看起来随机的星星
    fun hash(a: Int, b: Int, s: Int): Int { var h = 73856093 * a xor 19349663 * b xor s; h = h and 0xFFFF; return h }
    // The wrap span is one row taller than the rows drawn, matching the scroll range the caller
    // passes in.
    val total = (rows + 1) * spacing
    var col = 0
    while (col <= cols) {
        var row = 0
        while (row <= rows) {
            // The mask to 16 bits keeps h between 0 and 65535, so the % and / results below are
            // never negative.
            val h = hash(col, row, seed)
            // Jitter of up to 0.8 × spacing, taken from the low decimal digits of h, keeps each
            // star inside its own cell.
            val px1 = col * spacing + margin + (h % 100) / 100f * spacing * 0.8f
            // The double modulo maps negative values into 0 until total. With spacing 24, total
            // 96, margin 6, zero jitter and a scrollOffset of 60, row 0 gives 6 - 60 = -54, then
            // 42, then 36 after subtracting the margin.
            val py1 = ((row * spacing + margin + (h / 100 % 100) / 100f * spacing * 0.8f - scrollOffset) % total + total) % total - margin
            // Stars outside the band from -spacing to the drawing height are skipped. Horizontal
            // overflow is not tested here; the caller's clip hides it.
            if (!(py1 <= scope.size.height && -spacing <= py1)) { row++; continue }
            // Star alpha ranges from 0.5 to 0.9 in five steps before alphaFactor is applied.
            val twinkle = (h % 5) / 5f * 0.5f + 0.5f
            // The radius runs from 0.035 to 0.065 × spacing; at a 24px spacing that is about
            // 0.84px to 1.56px.
            val r = spacing * (0.035f + (h % 7).let { it / 7f } * 0.035f)
            scope.drawCircle(Color.White.copy(twinkle * alphaFactor), r, Offset(px1, py1))
            row++
        }
        col++
    }
}
