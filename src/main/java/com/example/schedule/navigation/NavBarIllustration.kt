/*
 * Draws the app's bottom tab bar: a rounded, shadowed, translucent container with one equally
 * weighted cell per tab. Each cell shows a Canvas-drawn illustration and, when the label metrics
 * allow, a one-line text label. TabBar compares each tab's screen route with selectedKey to set a
 * selection flag. That flag, together with the cell's press state, drives animated lift, scale and
 * a background pill, and clicks are reported through onTabClick. TabIcon hosts a Canvas that
 * passes its size to drawTabIcon, which picks a drawing by exact key string and sizes every shape
 * as a fraction of the canvas, so the art scales with whatever size the caller gives. Unknown keys
 * fall back to a plain filled circle.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 底部导航栏：插画图标 + 文字标签，Tab 弹性等分。
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarIllustration")
fun TabBar(
    tabs: List<TabItem>,
    selectedKey: String,
    color: Color,
    onTabClick: (String) -> Unit,
) {
    // isDark chooses between two palettes for the bar, pill, border and shadow below. skinSpec is
    // read only in the light branches, where the skin's primary color replaces the passed
    // selection color.
    val isDark = isBackgroundDark()
    val skinSpec = skinSpecLocal.current

    // ── 文字自适应字号 ──
    val tabCount = tabs.size
    // Labels are collected in tab order, so the metrics see every label of the bar at once rather
    // than one tab at a time.
    val labels = tabs.map { it.label }
    // The lambda estimates a label's width as character count times font size. For example, a
    // 4-character label at the 10sp upper bound measures 40. The resulting font size and the
    // per-label fit answer are read later, inside the tab loop.
    val labelMetrics = rememberLabelMetrics(tabCount, labels, maxFontSp = 10f) { label, fontSp ->
        label.length * fontSp
    }

    // ── 背景色（半透明胶囊感，不撑满容器）──
    val barBgColor = if (isDark) {
        // Both backgrounds are partly transparent (0.82 dark, 0.88 light), so the screen behind
        // the bar shows through slightly.
        Color(0xFF1C1B2A).copy(alpha = 0.82f)
    } else {
        Color(0xFFFDF8F4).copy(alpha = 0.88f)
    }

    // ── 选中胶囊背景（深色取 color，浅色取皮肤 primary 调低饱和）──
    val pillBgColor = if (isDark) {
        // In dark mode the pill follows the passed selection color at 22% alpha. In light mode it
        // uses the skin primary blended 35% toward white at 20% alpha, so the fill color does not
        // depend on the color parameter.
        color.copy(alpha = 0.22f)
    } else {
        // 浅色下：以 primary 为基色，叠加白色遮罩形成低饱和淡色填充
        lerp(skinSpec.primary, Color.White, 0.35f).copy(alpha = 0.20f)
    }
    // The border uses the same source as the fill for each mode: the selection color at 0.30 alpha
    // in dark mode, the skin primary at 0.18 in light mode.
    val pillBorderColor = if (isDark) {
        color.copy(alpha = 0.30f)
    } else {
        skinSpec.primary.copy(alpha = 0.18f)
    }

    // ── 外层容器：圆角 + 阴影 + 胶囊背景 ──
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(24.dp),
                ambientColor = if (isDark) Color.Black.copy(alpha = 0.30f) else Color(0xFF8B7355).copy(alpha = 0.08f),
                spotColor = if (isDark) Color.Black.copy(alpha = 0.30f) else Color(0xFF8B7355).copy(alpha = 0.06f),
            )
            .clip(RoundedCornerShape(24.dp))
            .background(barBgColor),
    ) {
        // ── Tab 等分排布 ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The remember and animate calls inside this loop are positional. Their state belongs
            // to the tab's index in the list, not to the tab itself, so reordering tabs between
            // compositions hands existing animation state to whichever tab lands at that index.
            tabs.forEach { tab ->
                val isSelected = selectedKey == tab.screen.route
                // One interaction source feeds both the clickable and the pressed-state collector,
                // so the shrink feedback comes from exactly the touches that can trigger the
                // click.
                val interaction = remember { MutableInteractionSource() }
                // isPressed is true only while a touch is held down on this cell, which briefly
                // drives the scale target to 0.92.
                val isPressed by interaction.collectIsPressedAsState()

                // ── 选中上移 ──
                val selectOffsetY by animateFloatAsState(
                    targetValue = if (isSelected) -3f else 0f,
                    animationSpec = tween(
                        durationMillis = 200,
                        easing = FastOutSlowInEasing,
                    ),
                    label = "illustOffset",
                )

                // ── 按压 / 选中 scale ──
                val pressScale by animateFloatAsState(
                    targetValue = when {
                        // Selection is checked before press, so a selected tab stays at 1.05 even
                        // while pressed, and only unselected tabs shrink to 0.92. All three
                        // animations share a 200 ms FastOutSlowIn tween, so lift, scale and pill
                        // move together.
                        isSelected -> 1.05f
                        isPressed -> 0.92f
                        else -> 1f
                    },
                    animationSpec = tween(200, easing = FastOutSlowInEasing),
                    label = "illustScale",
                )

                // ── 胶囊背景 alpha 动画（200ms 渐隐渐显）──
                val pillAlpha by animateFloatAsState(
                    targetValue = if (isSelected) 1f else 0f,
                    animationSpec = tween(200, easing = FastOutSlowInEasing),
                    label = "illustPill",
                )

                // The fit answer is per tab. It decides both whether this tab's label row is
                // composed and whether the icon is drawn at 26dp or 28dp.
                val labelResult = labelMetrics.fits(tab.label)

                // weight(1f) splits the row width equally among tabs, whatever their label
                // lengths. Passing null as indication removes the ripple, leaving the scale
                // animation as the only press feedback. The click lambda ignores taps on the
                // already selected tab, so onTabClick fires only when the route would change.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(interaction, null, onClick = {
                            if (!isSelected) onTabClick(tab.screen.route)
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    // ── 选中胶囊背景（仅选中时渐显，不撑满容器）──
                    if (pillAlpha > 0.01f) {
                        // The pill is skipped once its alpha falls to 0.01 or below, so unselected
                        // tabs compose no pill at all. Because it is emitted before the Column, it
                        // draws behind the icon and label. The 4dp by 6dp padding insets it inside
                        // the 70dp cell, leaving it about 58dp tall. Its fill alpha is the
                        // animated alpha times the base alpha. Halfway through a dark-mode
                        // fade-in, that is 0.5 × 0.22 = 0.11.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(horizontal = 4.dp, vertical = 6.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(pillBgColor.copy(alpha = pillAlpha * pillBgColor.alpha))
                                .then(
                                    if (pillAlpha > 0.5f) {
                                        // The border is attached only above half opacity. Rather
                                        // than fading, it pops in during the second half of a
                                        // fade-in and vanishes during the first half of a
                                        // fade-out.
                                        Modifier.border(
                                            1.dp,
                                            pillBorderColor,
                                            RoundedCornerShape(18.dp),
                                        )
                                    } else Modifier
                                ),
                        )
                    }

                    // ── 图标 + 文字内容 ──
                    val contentColor = if (isSelected) color else MaterialTheme.colorScheme.onSurfaceVariant

                    // graphicsLayer applies lift and scale at draw time only. The Column's
                    // measured size, and therefore its neighbours and the pill, do not move when a
                    // tab animates.
                    Column(
                        modifier = Modifier.graphicsLayer {
                            // translationY is in pixels, so the -3 lift is three pixels at every
                            // screen density, not 3dp.
                            translationY = selectOffsetY
                            scaleX = pressScale
                            // Equal X and Y scale about the layer's default centre origin keeps
                            // the icon and label centred in the cell while they grow or shrink.
                            scaleY = pressScale
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // ── 图标（放大 28dp，文字显示时略缩小让位）──
                        TabIcon(
                            tabKey = tab.key,
                            color = contentColor,
                            modifier = Modifier.size(if (labelResult) 26.dp else 28.dp),
                        )

                        // ── 文字标签 ──
                        if (labelResult) {
                            // The spacer exists only with the label. At the same time the icon
                            // drops from 28dp to 26dp, giving back room so the stacked content
                            // fits in the cell.
                            Spacer(Modifier.height(3.dp))
                            // Every label uses the single fontSp from labelMetrics, so all tabs
                            // share one text size. Only the selected tab is bold, and maxLines = 1
                            // truncates rather than wraps.
                            Text(
                                text = tab.label,
                                color = contentColor,
                                fontSize = labelMetrics.fontSp.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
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

// ─────────────────────────────────────────────────────────────────
// 插画绘制
// ─────────────────────────────────────────────────────────────────

/**
 * 为每个底部导航 tab 绘制插画级别的彩色风格图标。
 * 每张插画都是简化的场景/物体，看起来更像"插画"而非"图标"。
 * 在选中/未选中时通过 color 区分。
 */
@Composable
fun TabIcon(tabKey: String, color: Color, modifier: Modifier = Modifier) {
    // The canvas takes its size solely from the modifier, and every shape in drawTabIcon scales
    // with that size. A modifier that gives no size draws nothing visible.
    Canvas(modifier = modifier) { drawTabIcon(tabKey, color) }
}

/**
 * Every coordinate is a fraction of the canvas width or height, measured around the centre (cx,
 * cy). The few fixed 2-pixel nudges are the only parts that do not scale.
 */
fun DrawScope.drawTabIcon(key: String, color: Color) {
    // Width and height are read separately, so a non-square canvas stretches shapes along one
    // axis. Stroke width follows width only. For example, a 28dp icon at density 3 is 84 px wide,
    // giving a base stroke of 6.3 px.
    val w = size.width; val h = size.height
    val cx = w / 2f; val cy = h / 2f
    // 统一线条粗细基准
    val stroke = w * 0.075f

    // Keys are compared as exact strings. Any key without a branch, including an empty one,
    // reaches the fallback circle.
    when (key) {
        // ──────────────────────────────────────────
        // 1. 日历 — 翻开的本子
        // ──────────────────────────────────────────
        "nav_tab_calendar" -> {
            // The book is 62% wide and 58% tall. Its top sits only 35% of its height above centre,
            // so it spans from cy − 0.35ch to cy + 0.65ch and hangs slightly low. With h = 84, ch
            // is about 48.7 and top is about 17 px above centre.
            val cw = w * 0.62f; val ch = h * 0.58f
            val top = cy - ch * 0.35f
            val pageW = cw * 0.48f
            // 左右两页
            drawRoundRect(
                color = color.copy(alpha = 0.15f),
                topLeft = Offset(cx - cw * 0.5f, top),
                size = Size(pageW, ch),
                cornerRadius = CornerRadius(cw * 0.06f),
            )
            // The left page ends at cx − 0.02cw and this page starts at cx + 0.02cw. That leaves a
            // gap of 4% of the book width around the spine line, and the darker 0.25 alpha
            // separates this page from the 0.15 left page.
            drawRoundRect(
                color = color.copy(alpha = 0.25f),
                topLeft = Offset(cx + cw * 0.02f, top),
                size = Size(pageW, ch),
                cornerRadius = CornerRadius(cw * 0.06f),
            )
            // 中缝
            drawLine(
                color = color,
                start = Offset(cx, top + ch * 0.05f),
                end = Offset(cx, top + ch * 0.95f),
                strokeWidth = stroke * 0.5f, cap = StrokeCap.Round,
            )
            // 左页文字行
            repeat(3) { i ->
                val lineY = top + ch * (0.25f + i * 0.2f)
                // The three faint text lines sit at 25%, 45% and 65% of the page height and stay
                // within the left page, from 42% to 8% of the book width left of centre.
                drawLine(
                    color = color.copy(alpha = 0.3f),
                    start = Offset(cx - cw * 0.42f, lineY),
                    end = Offset(cx - cw * 0.08f, lineY),
                    strokeWidth = stroke * 0.35f, cap = StrokeCap.Round,
                )
            }
            // 右页选中日期块
            drawRoundRect(
                color = color,
                topLeft = Offset(cx + cw * 0.26f - cw * 0.08f, top + ch * 0.45f - ch * 0.08f),
                size = Size(cw * 0.16f, ch * 0.16f),
                cornerRadius = CornerRadius(cw * 0.04f),
            )
            // 右页日期点
            drawCircle(
                color = color.copy(alpha = 0.4f),
                radius = cw * 0.03f,
                center = Offset(cx + cw * 0.12f, top + ch * 0.3f),
            )
            // Together with the previous dot, this marks the upper and lower-left corners around
            // the solid date block, which is centred at 26% of the width right of centre and 45%
            // down the page.
            drawCircle(
                color = color.copy(alpha = 0.4f),
                radius = cw * 0.03f,
                center = Offset(cx + cw * 0.38f, top + ch * 0.3f),
            )
            // The lower-right position is left without a dot, so the three dots form an L around
            // the block.
            drawCircle(
                color = color.copy(alpha = 0.4f),
                radius = cw * 0.03f,
                center = Offset(cx + cw * 0.12f, top + ch * 0.7f),
            )
        }

        // ──────────────────────────────────────────
        // 2. 今日 — 小房子
        // ──────────────────────────────────────────
        "nav_tab_today" -> {
            // The roof is 35% of the height, and the wall is 55% wide by 40% tall.
            val roofH = h * 0.35f
            val bw = w * 0.55f
            val bh = h * 0.40f
            // The eave lies 60% of the way down the roof, i.e. cy − 0.4 × roofH. With h = 84,
            // roofH is 29.4 and the eave is about 11.8 px above centre.
            val eaveY = cy - roofH + roofH * 0.6f
            // 屋顶
            val roofPath = Path().apply {
                // The roof triangle runs from the apex above centre out to 15% and 85% of the
                // width, so it overhangs the 55%-wide wall on both sides.
                moveTo(cx, cy - roofH)
                lineTo(w * 0.15f, eaveY)
                lineTo(w * 0.85f, eaveY)
                close()
            }
            // The roof is filled first. The wall's top then starts 2 px above eaveY, so the two
            // shapes overlap and leave no seam between them.
            drawPath(roofPath, color = color)
            // 墙体
            drawRoundRect(
                color = color,
                topLeft = Offset(cx - bw / 2, eaveY - 2f),
                size = Size(bw, bh),
                cornerRadius = CornerRadius(bw * 0.15f),
            )
            // 门
            drawRoundRect(
                color = color.copy(alpha = 0.3f),
                topLeft = Offset(cx - bw * 0.12f, cy + bh * 0.05f),
                size = Size(bw * 0.24f, bh * 0.45f),
                cornerRadius = CornerRadius(bw * 0.08f),
            )
        }

        // ──────────────────────────────────────────
        // 3. 校园消息 — 铃铛
        // ──────────────────────────────────────────
        "nav_tab_campus_msg" -> {
            // sw is used as a half-width. The bell's base corners lie at cx ± 0.52w.
            val sw = w * 0.52f
            val sx = cx; val sy = cy
            // 铃身
            val envPath = Path().apply {
                // The body is a closed path. It starts at the lower-left base, 16% of the height
                // below centre, and joins two quadratic curves at an apex 32% above centre.
                // Control points placed just outside the base corners (1.02 sw) give rounded
                // shoulders.
                moveTo(sx - sw, sy + h * 0.16f)         // 左下
                quadraticBezierTo(sx - sw * 1.02f, sy - h * 0.30f, sx, sy - h * 0.32f)  // 顶部
                quadraticBezierTo(sx + sw * 1.02f, sy - h * 0.30f, sx + sw, sy + h * 0.16f)  // 右下
                close()
            }
            // The rim line is drawn after the body, slightly lower (18% below centre) and wider
            // (1.08 sw), so it overhangs the bell's mouth.
            drawPath(envPath, color = color)
            // 铃口
            drawLine(
                color = color,
                start = Offset(sx - sw * 1.08f, sy + h * 0.18f),
                end = Offset(sx + sw * 1.08f, sy + h * 0.18f),
                strokeWidth = stroke, cap = StrokeCap.Round,
            )
            // 铃舌
            drawCircle(color = color.copy(alpha = 0.6f), radius = w * 0.06f, center = Offset(sx, sy + h * 0.27f))
        }

        // ──────────────────────────────────────────
        // 4. 发现 — 探索放大镜
        // ──────────────────────────────────────────
        "nav_tab_discover" -> {
            // The lens centre is shifted up-left by 8% on each axis, making room for the handle
            // toward the lower right.
            val r = w * 0.22f
            val gc = Offset(cx - w * 0.08f, cy - h * 0.08f)
            // A Stroke is centred on the radius, so half its width, 0.6 × stroke, lies inside the
            // ring.
            drawCircle(color = color, radius = r, center = gc, style = Stroke(stroke * 1.2f))
            // The tint radius is reduced by exactly that 0.6 × stroke, so the faint fill ends at
            // the ring's inner edge.
            drawCircle(color = color.copy(alpha = 0.08f), radius = r - stroke * 0.6f, center = gc)
            // 手柄
            val il = r * 0.7f
            // The handle starts 0.7r down and right of the lens centre, about 0.99r away at 45
            // degrees, which is on the ring itself. It ends 28% of the size below and right of the
            // canvas centre.
            drawLine(
                color = color,
                start = Offset(gc.x + il, gc.y + il),
                end = Offset(cx + w * 0.28f, cy + h * 0.28f),
                strokeWidth = stroke * 1.4f, cap = StrokeCap.Round,
            )
        }

        // ──────────────────────────────────────────
        // 5. 游戏 — 棋盘
        // ──────────────────────────────────────────
        "nav_tab_game" -> {
            // The board is 58% of each dimension, centred, with a translucent fill under a stroked
            // outline of the same rounded rectangle.
            val gw = w * 0.58f; val gh = h * 0.58f
            val left = cx - gw / 2f; val top = cy - gh / 2f
            // 棋盘底色
            drawRoundRect(
                color = color.copy(alpha = 0.12f),
                topLeft = Offset(left, top),
                size = Size(gw, gh),
                cornerRadius = CornerRadius(gw * 0.12f),
            )
            // 棋盘边框
            drawRoundRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(gw, gh),
                cornerRadius = CornerRadius(gw * 0.12f),
                style = Stroke(stroke * 0.8f),
            )
            // 网格线
            val cell = gw / 4f
            // Three interior lines in each direction divide the board into a 4 × 4 grid. With w =
            // 84, the cell is about 12.2 px.
            for (i in 1 until 4) {
                val step = i * cell
                val lineX = left + step
                // Each grid line is shortened by 2 px at both ends so it stops short of the
                // outline stroke.
                drawLine(
                    color = color.copy(alpha = 0.5f),
                    start = Offset(lineX, top + 2f),
                    end = Offset(lineX, top + gh - 2f),
                    strokeWidth = stroke * 0.35f,
                )
                // The horizontal lines reuse the width-based step, so rows and columns match only
                // when the canvas is square.
                val lineY = top + step
                drawLine(
                    color = color.copy(alpha = 0.5f),
                    start = Offset(left + 2f, lineY),
                    end = Offset(left + gw - 2f, lineY),
                    strokeWidth = stroke * 0.35f,
                )
            }
            // 棋子
            drawCircle(
                color = color,
                radius = gw * 0.1f,
                center = Offset(left + gw * 0.3f, top + gh * 0.3f),
            )
            // The two pieces sit at 30% and 70% along both axes, diagonally opposite, one solid
            // and one faint.
            drawCircle(
                color = color.copy(alpha = 0.4f),
                radius = gw * 0.1f,
                center = Offset(left + gw * 0.7f, top + gh * 0.7f),
            )
        }

        // ──────────────────────────────────────────
        // 6. 校园 — 对话气泡
        // ──────────────────────────────────────────
        "nav_tab_campus" -> {
            // The bubble is 74% wide and 56% tall, raised so that its top is 0.62 ch above centre.
            // Its bottom therefore lands about 0.21h below centre, and the large 30% corner radius
            // makes it pill-like.
            val cw = w * 0.74f; val ch = h * 0.56f
            val left = cx - cw / 2f; val top = cy - ch * 0.62f
            drawRoundRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(cw, ch),
                cornerRadius = CornerRadius(cw * 0.30f, cw * 0.30f),
            )
            // 气泡尾巴
            val roof = Path().apply {
                // The tail starts 2 px above the bubble's bottom edge so it overlaps the bubble
                // without a seam. Its tip at 36% below centre points down and to the left.
                moveTo(cx - cw * 0.16f, top + ch - 2f)
                lineTo(cx - cw * 0.30f, cy + h * 0.36f)
                lineTo(cx + cw * 0.02f, top + ch)
                close()
            }
            drawPath(roof, color = color)

            // The three dots sit on the bubble's vertical midline, spaced 22% of the bubble width
            // apart.
            val lampY = top + ch * 0.5f
            drawCircle(color = color.copy(alpha = 0.55f), radius = w * 0.048f, center = Offset(cx - cw * 0.22f, lampY))
            drawCircle(color = color.copy(alpha = 0.55f), radius = w * 0.048f, center = Offset(cx, lampY))
            drawCircle(color = color.copy(alpha = 0.55f), radius = w * 0.048f, center = Offset(cx + cw * 0.22f, lampY))
        }

        // ──────────────────────────────────────────
        // 7. 课程表 — 台历
        // ──────────────────────────────────────────
        "nav_tab_week" -> {
            // The calendar body is 60% by 55%. Its top lies only 35% of its height above centre,
            // leaving room above it for the binding rings.
            val fw = w * 0.6f; val fh = h * 0.55f
            val fy = cy - fh * 0.35f
            // 环圈
            drawLine(
                color = color, start = Offset(cx - fw * 0.25f, fy - h * 0.08f),
                end = Offset(cx - fw * 0.25f, fy + h * 0.02f),
                strokeWidth = stroke, cap = StrokeCap.Round,
            )
            drawLine(
                color = color, start = Offset(cx + fw * 0.25f, fy - h * 0.08f),
                end = Offset(cx + fw * 0.25f, fy + h * 0.02f),
                strokeWidth = stroke, cap = StrokeCap.Round,
            )
            // 日历本
            drawRoundRect(
                color = color,
                topLeft = Offset(cx - fw / 2, fy),
                size = Size(fw, fh),
                cornerRadius = CornerRadius(fw * 0.15f),
            )
            // 内页横线
            drawLine(
                color = color.copy(alpha = 0.4f),
                start = Offset(cx - fw / 2 + fw * 0.1f, fy + fh * 0.22f),
                end = Offset(cx + fw / 2 - fw * 0.1f, fy + fh * 0.22f),
                strokeWidth = stroke * 0.6f, cap = StrokeCap.Round,
            )
            // 日期格子（三个标记日）
            drawCircle(
                color = color.copy(alpha = 0.5f),
                radius = fw * 0.05f,
                center = Offset(cx - fw * 0.20f, fy + fh * 0.50f),
            )
            drawCircle(
                color = color.copy(alpha = 0.5f),
                radius = fw * 0.05f,
                center = Offset(cx, fy + fh * 0.50f),
            )
            drawCircle(
                color = color.copy(alpha = 0.5f),
                radius = fw * 0.05f,
                center = Offset(cx + fw * 0.20f, fy + fh * 0.50f),
            )
        }

        // ──────────────────────────────────────────
        // 8. 行程备忘录 — 折角的便签纸
        // ──────────────────────────────────────────
        "nav_tab_memo" -> {
            // The note paper is 50% by 60%, centred.
            val mw = w * 0.50f; val mh = h * 0.60f
            val ml = cx - mw / 2f; val mtop = cy - mh / 2f
            // 纸面
            drawRoundRect(
                color = color,
                topLeft = Offset(ml, mtop),
                size = Size(mw, mh),
                cornerRadius = CornerRadius(mw * 0.10f),
            )
            // 折角（右下角）
            val foldPath = Path().apply {
                // The fold triangle uses 18% of the paper width for both legs, so on a non-square
                // canvas the corner cut still has equal sides.
                moveTo(ml + mw, mtop + mh - mw * 0.18f)     // 折线起点
                lineTo(ml + mw - mw * 0.18f, mtop + mh)     // 折线终点
                lineTo(ml + mw, mtop + mh)                   // 右下角
                close()
            }
            drawPath(foldPath, color = color.copy(alpha = 0.3f))
            // 对勾
            drawLine(color = color.copy(alpha = 0.5f),
                start = Offset(ml + mw * 0.2f, cy), end = Offset(ml + mw * 0.4f, cy + mh * 0.12f),
                strokeWidth = stroke, cap = StrokeCap.Round)
            // The second stroke starts where the first ends, forming a tick whose low point is 12%
            // of the paper height below centre.
            drawLine(color = color.copy(alpha = 0.5f),
                start = Offset(ml + mw * 0.4f, cy + mh * 0.12f), end = Offset(ml + mw * 0.75f, cy - mh * 0.15f),
                strokeWidth = stroke, cap = StrokeCap.Round)
        }

        // ──────────────────────────────────────────
        // 9. NUSV — 指南针/地球仪
        // ──────────────────────────────────────────
        "nav_tab_nusv" -> {
            // The globe radius is 30% of the width. A faint fill is drawn first and then an
            // outline at the same radius.
            val gr = w * 0.30f
            // 底球
            drawCircle(color = color.copy(alpha = 0.12f), radius = gr, center = Offset(cx, cy))
            drawCircle(color = color, radius = gr, center = Offset(cx, cy), style = Stroke(stroke * 0.8f))
            // 十字线
            drawLine(color = color.copy(alpha = 0.5f),
                start = Offset(cx - gr, cy), end = Offset(cx + gr, cy), strokeWidth = stroke * 0.35f)
            // With the horizontal line, this vertical line crosses the full diameter, dividing the
            // globe into quadrants under the solid centre dot.
            drawLine(color = color.copy(alpha = 0.5f),
                start = Offset(cx, cy - gr), end = Offset(cx, cy + gr), strokeWidth = stroke * 0.35f)
            // 中心点
            drawCircle(color = color, radius = gr * 0.32f, center = Offset(cx, cy))
            // 左上小圆点
            drawCircle(color = color.copy(alpha = 0.4f), radius = gr * 0.12f,
                center = Offset(cx - gr * 0.55f, cy - gr * 0.55f))
        }

        // ──────────────────────────────────────────
        // 10. 个人课表统计 — 柱状图
        // ──────────────────────────────────────────
        "nav_tab_stats" -> {
            // The bars are 16% of the width. Their left edges at −1.8, −0.5 and +0.8 bar widths
            // from centre leave gaps of 0.3 bar width between them.
            val barW = w * 0.16f
            // All bars stand on the same baseline, 25% of the height below centre, and grow upward
            // from it.
            val baseline = cy + h * 0.25f
            val barHeights = listOf(h * 0.30f, h * 0.50f, h * 0.20f)
            val barX = listOf(cx - barW * 1.8f, cx - barW * 0.5f, cx + barW * 0.8f)
            // Alpha rises with index: 0.55, 0.70, 0.85. The tallest bar (50% of the height) is in
            // the middle.
            barHeights.forEachIndexed { idx, bh ->
                val alpha = 0.55f + idx * 0.15f
                drawRoundRect(
                    color = color.copy(alpha = alpha),
                    topLeft = Offset(barX[idx], baseline - bh),
                    size = Size(barW, bh),
                    cornerRadius = CornerRadius(barW * 0.3f),
                )
            }
            // 底线
            drawLine(
                color = color.copy(alpha = 0.3f),
                start = Offset(cx - w * 0.30f, baseline + 2f),
                end = Offset(cx + w * 0.30f, baseline + 2f),
                strokeWidth = stroke * 0.5f, cap = StrokeCap.Round,
            )
        }

        // ──────────────────────────────────────────
        // 11. 积分评分 — 奖章印章
        // ──────────────────────────────────────────
        "nav_tab_score" -> {
            // The star's reach is 0.18w and the ring's radius is 0.28w, both around a centre
            // raised 5% of the height.
            val starR = w * 0.18f
            val sr = w * 0.28f
            val c = Offset(cx, cy - h * 0.05f)
            // 外光晕
            drawCircle(color = color.copy(alpha = 0.12f), radius = sr, center = c)
            // 外圈
            drawCircle(color = color, radius = sr, center = c, style = Stroke(stroke * 0.8f))
            // 锯齿（星形）
            val star = Path().apply {
                // The star is a ten-vertex closed path that alternates outer and inner points,
                // mirrored left to right. It is not a regular star; its lower tips reach only 0.7
                // of starR.
                moveTo(c.x, c.y - starR)
                lineTo(c.x + starR * 0.35f, c.y - starR * 0.35f)
                lineTo(c.x + starR, c.y - starR * 0.20f)
                lineTo(c.x + starR * 0.45f, c.y + starR * 0.15f)
                lineTo(c.x + starR * 0.60f, c.y + starR * 0.70f)
                lineTo(c.x, c.y + starR * 0.35f)
                lineTo(c.x - starR * 0.60f, c.y + starR * 0.70f)
                lineTo(c.x - starR * 0.45f, c.y + starR * 0.15f)
                lineTo(c.x - starR, c.y - starR * 0.20f)
                lineTo(c.x - starR * 0.35f, c.y - starR * 0.35f)
                close()
            }
            // The star is filled solid after the faint halo and the outline ring, so it reads on
            // top of both.
            drawPath(star, color = color)
            // 丝带
            drawLine(
                color = color.copy(alpha = 0.5f),
                start = Offset(cx - w * 0.12f, cy + h * 0.18f),
                end = Offset(cx - w * 0.22f, cy + h * 0.32f),
                strokeWidth = stroke * 0.8f, cap = StrokeCap.Round,
            )
            // This mirrors the previous ribbon. Both start 18% of the height below centre and
            // splay outward and downward to ±22% of the width.
            drawLine(
                color = color.copy(alpha = 0.5f),
                start = Offset(cx + w * 0.12f, cy + h * 0.18f),
                end = Offset(cx + w * 0.22f, cy + h * 0.32f),
                strokeWidth = stroke * 0.8f, cap = StrokeCap.Round,
            )
        }

        // ──────────────────────────────────────────
        // 12. 词汇 — 翻开的生词本（带星星标记）
        // ──────────────────────────────────────────
        "nav_tab_vocab" -> {
            // The cover is 55% by 65% and centred on the canvas.
            val bw = w * 0.55f; val bh = h * 0.65f
            val by = cy
            // 书封
            drawRoundRect(
                color = color,
                topLeft = Offset(cx - bw / 2, by - bh / 2),
                size = Size(bw, bh),
                cornerRadius = CornerRadius(bw * 0.12f),
            )
            // 书脊高光
            drawLine(
                color = color.copy(alpha = 0.4f),
                start = Offset(cx - bw / 2 + bw * 0.15f, by - bh * 0.30f),
                end = Offset(cx - bw / 2 + bw * 0.15f, by + bh * 0.30f),
                strokeWidth = stroke * 0.5f, cap = StrokeCap.Round,
            )
            // 两颗星星（收藏标记）
            drawCircle(
                color = color.copy(alpha = 0.6f),
                radius = bw * 0.08f,
                center = Offset(cx + bw * 0.05f, by - bh * 0.05f),
            )
            // The second star dot is smaller (6% vs 8% of the book width) and offset right and
            // down from the first.
            drawCircle(
                color = color.copy(alpha = 0.6f),
                radius = bw * 0.06f,
                center = Offset(cx + bw * 0.22f, by + bh * 0.05f),
            )
        }

        // ──────────────────────────────────────────
        // 13. 通知 — 喇叭
        // ──────────────────────────────────────────
        "nav_tab_notice" -> {
            // The horn mouth is 42% of the height. The back opening is only ±18% of that around
            // centre, so the shape flares from back to front.
            val mouthH = h * 0.42f
            val mouthTop = cy - mouthH * 0.5f
            val backX = cx - w * 0.34f
            val mouthX = cx + w * 0.08f
            // 喇叭主体
            val hornPath = Path().apply {
                // The trapezoid runs from the narrow back edge at cx − 0.34w to the full-height
                // mouth at cx + 0.08w.
                moveTo(backX, cy - mouthH * 0.18f)
                lineTo(mouthX, mouthTop)
                lineTo(mouthX, mouthTop + mouthH)
                lineTo(backX, cy + mouthH * 0.18f)
                close()
            }
            // The horn is filled before the handle, and the handle's rectangle is drawn over its
            // back end.
            drawPath(hornPath, color = color)
            // 手柄
            val gap = w * 0.03f
            val handleW = w * 0.11f
            // The handle starts a small gap left of the horn's back edge and hangs downward from
            // just above centre, 28% of the height long.
            drawRoundRect(
                color = color,
                topLeft = Offset(backX - gap, cy - h * 0.05f),
                size = Size(handleW, h * 0.28f),
                cornerRadius = CornerRadius(w * 0.04f),
            )
            // 声波
            val waveWidth = stroke * 0.6f
            // Sweeping 120 degrees from −60 keeps the arc on the right side of its oval, since 0
            // degrees points right and y grows downward. The oval's top at cy − 0.24h with height
            // 0.48h centres the arc vertically on cy.
            drawArc(
                color = color,
                startAngle = -60f,
                sweepAngle = 120f,
                useCenter = false,
                topLeft = Offset(mouthX + gap, cy - h * 0.24f),
                size = Size(w * 0.16f, h * 0.48f),
                style = Stroke(waveWidth, cap = StrokeCap.Round),
            )
            // The outer wave uses a larger oval, again centred on cy (top at −0.34h, height
            // 0.68h). It starts further right, using handleW as its horizontal offset from the
            // mouth, and is fainter.
            drawArc(
                color = color.copy(alpha = 0.45f),
                startAngle = -60f,
                sweepAngle = 120f,
                useCenter = false,
                topLeft = Offset(mouthX + handleW, cy - h * 0.34f),
                size = Size(w * 0.24f, h * 0.68f),
                style = Stroke(waveWidth, cap = StrokeCap.Round),
            )
        }

        // ──────────────────────────────────────────
        // 14. 设置 — 精致齿轮
        // ──────────────────────────────────────────
        "nav_tab_settings" -> {
            // The ring radius is 20% of the width, and the teeth sit on a wider circle of radius r
            // + 1.2 × toothW. With w = 84, that gives r = 16.8, toothW = 4.2 and teethR ≈ 21.8.
            val r = w * 0.20f
            val hole = r * 0.4f
            val toothW = w * 0.05f
            val teethR = r + toothW * 1.2f
            val c = Offset(cx, cy)
            // 主圆
            drawCircle(color = color, radius = r, center = c, style = Stroke(stroke * 1.2f))
            // 内孔
            drawCircle(color = color.copy(alpha = 0.3f), radius = hole, center = c)
            // 8 齿
            repeat(8) { i ->
                val a = (i * 45f) * (PI / 180)
                // Each tooth angle is i × 45 degrees converted to radians as a Double. cos and sin
                // are converted back to Float, and 0 degrees is to the right, with 90 degrees
                // pointing down because y grows downward.
                val tx = c.x + cos(a).toFloat() * teethR
                val ty = c.y + sin(a).toFloat() * teethR
                // The eight teeth are filled circles centred just outside the stroked ring, so
                // each bulges past the outer edge as a rounded cog.
                drawCircle(color = color, radius = toothW, center = Offset(tx, ty))
            }
        }

        // ──────────────────────────────────────────
        // 15. 校园审计 — 盾牌 + 对勾
        // ──────────────────────────────────────────
        "nav_tab_campus_audit" -> {
            // bw is a half-width: the shield's sides sit at cx ± bw. The shape runs from just
            // above top down to bottom, 38% of the height below centre.
            val bw = w * 0.56f
            val top = cy - h * 0.36f
            val bottom = cy + h * 0.38f
            // 盾牌
            val roofPath = Path().apply {
                // The outline rises to a peak above the shoulders and drops straight down to 10%
                // below centre. Two mirrored quadratic curves then taper it to a point at the
                // bottom before it closes.
                moveTo(cx, top - h * 0.06f)
                lineTo(cx + bw, top + h * 0.02f)
                lineTo(cx + bw, cy + h * 0.10f)
                quadraticBezierTo(cx + bw * 0.96f, bottom - h * 0.10f, cx, bottom)
                quadraticBezierTo(cx - bw * 0.96f, bottom - h * 0.10f, cx - bw, cy + h * 0.10f)
                lineTo(cx - bw, top + h * 0.02f)
                close()
            }
            drawPath(roofPath, color = color.copy(alpha = 0.28f))
            // The same path is painted twice, first as a translucent fill and then as a solid
            // outline, so the edge stays crisp over the tinted body.
            drawPath(roofPath, color = color, style = Stroke(stroke * 0.8f, cap = StrokeCap.Round))
            // 对勾
            val bub = Path().apply {
                // This path is never closed. Drawn with a Stroke, it yields just the two segments
                // of the tick, with no third edge back to the start.
                moveTo(cx - bw * 0.38f, cy + h * 0.02f)
                lineTo(cx - bw * 0.08f, cy + h * 0.20f)
                lineTo(cx + bw * 0.42f, cy - h * 0.16f)
            }
            drawPath(bub, color = color, style = Stroke(stroke * 0.9f, cap = StrokeCap.Round))
        }

        // ── 兜底 ──
        else -> {
            // Any unmatched key draws a solid circle of 20% width radius at the centre, so a tab
            // always shows something.
            drawCircle(color = color, radius = w * 0.20f, center = Offset(cx, cy))
        }
    }
}
