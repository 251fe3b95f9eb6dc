/*
 * Paints decorative layers over a navigation bar for one batch of skins. drawSkin always calls
 * drawBackground first and then branches on ctx.skin, stacking helper calls whose order decides
 * what shows on top, since each later draw covers earlier ones. The helpers are plain functions
 * that take the DrawScope explicitly and read only its size plus ctx.round and ctx.spec.
 * cornerRadiusFor is shared so borders follow the bar's outline. Every scatter or band uses a
 * fixed seed and a fresh Random on each draw, so the pattern stays identical from frame to frame.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.random.Random

/**
 * 本批皮肤的栏体绘图：先画公共底色，再按皮肤叠加各自的装饰层。
 */
fun DrawScope.drawSkin(ctx: NavSkinV2DrawCtx) {
    drawBackground(ctx)
    // Skins not listed fall through to else and get only the background layer.
    when (ctx.skin) {
        NavSkinV2.LISTEN_WIND -> {
            drawTopGlow(0.1f, 8f, this)
            drawBottomFade(0.06f, this)
            drawBorder(this, ctx, 1.5f, 0.12f)
            drawParticles(this, 0xD004, 1, 24f, 42f, 0.04f..0.04f)
        }
        NavSkinV2.RELAX_ZEN -> {
            if (ctx.round) {
                // 圆形栏体：左上弧形高光 + 上下柔光 + 内圈细线
                val d = size.minDimension
                val inset = 1.25f.dp.toPx()
                val white = Color.White
                // Angles run clockwise from the positive x axis, so 205° to 335° is a 130° arc
                // centred on 270°, straight up; the 1.25dp inset keeps the 1dp stroke inside the
                // bar.
                drawArc(
                    color = white.copy(alpha = 0.55f),
                    startAngle = 205f,
                    sweepAngle = 130f,
                    useCenter = false,
                    topLeft = Offset(inset, inset),
                    size = Size(d - inset * 2f, d - inset * 2f),
                    style = Stroke(width = 1.dp.toPx(), cap = StrokeCap.Round),
                )
                // Both soft glows span half the diameter and are centred horizontally, e.g. for a
                // 56px bar each is 28px wide starting at x = 14.
                val glowW = d * 0.5f
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to white.copy(alpha = 0.1f), 1f to Color.Transparent,
                        startY = 0f, endY = 12.dp.toPx(),
                    ),
                    topLeft = Offset((size.width - glowW) / 2f, 0f),
                    size = Size(glowW, 12.dp.toPx()),
                )
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent, 1f to white.copy(alpha = 0.06f),
                        startY = size.height - 10.dp.toPx(), endY = size.height,
                    ),
                    topLeft = Offset((size.width - glowW) / 2f, size.height - 10.dp.toPx()),
                    size = Size(glowW, 10.dp.toPx()),
                )
                // With no center given the circle is centred in the scope, its radius 3dp short of
                // the edge.
                drawCircle(
                    color = white.copy(alpha = 0.1f),
                    radius = d / 2f - 3.dp.toPx(),
                    style = Stroke(width = 1.dp.toPx()),
                )
            } else {
                // The rectangular case reuses exactly the LISTEN_WIND layer stack with the same
                // arguments and seed.
                drawTopGlow(0.1f, 8f, this)
                drawBottomFade(0.06f, this)
                drawBorder(this, ctx, 1.5f, 0.12f)
                drawParticles(this, 0xD004, 1, 24f, 42f, 0.04f..0.04f)
            }
        }
        NavSkinV2.POMODORO -> {
            drawTopGlow(0.06f, 10f, this)
            // 底部极淡的暗影
            val shadeH = 14.dp.toPx()
            // The shade is a full-width strip in the bottom 14dp, going from transparent to a
            // faint black at the bottom edge.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.02f),
                    startY = size.height - shadeH, endY = size.height,
                ),
                topLeft = Offset(0f, size.height - shadeH),
                size = Size(size.width, shadeH),
            )
            drawBorder(this, ctx, 1.5f, 0.4f)
        }
        NavSkinV2.TIS_INK -> {
            val w = size.width
            val h = size.height
            // Three vertical gradients stack: one over the full height, one from 30% and one from
            // 55%, so the lower part receives all three and gets the strongest white.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent, 1f to Color.White.copy(alpha = 0.1f),
                    startY = 0f, endY = h,
                ),
                size = size,
            )
            // 中段渐晕
            val mid = h * 0.3f
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent, 0.4f to Color.White.copy(alpha = 0.12f),
                    1f to Color.White.copy(alpha = 0.3f),
                    startY = mid, endY = h,
                ),
                topLeft = Offset(0f, mid),
                size = Size(w, h - mid),
            )
            // 底部重晕
            val low = h * 0.55f
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent, 0.35f to Color.White.copy(alpha = 0.3f),
                    1f to Color.White.copy(alpha = 0.88f),
                    startY = low, endY = h,
                ),
                topLeft = Offset(0f, low),
                size = Size(w, h - low),
            )
            // 散点：三层深度，越往下越密越亮
            val random = Random(0xD005)
            // The three layers share one Random, and each dot draws alpha, radius, x then y in
            // that order; adding, removing or reordering a call shifts every later dot. The layers
            // cover 0–45%, 30–75% and 55–100% of the height, with alpha ceilings rising from 0.03
            // to 0.045 to 0.06.
            repeat(40) {
                drawCircle(
                    color = Color.White.copy(alpha = random.nextFloat() * 0.018f + 0.012f),
                    radius = (random.nextFloat() * 1.1f + 0.5f).dp.toPx(),
                    center = Offset(random.nextFloat() * w, random.nextFloat() * h * 0.45f),
                )
            }
            repeat(60) {
                drawCircle(
                    color = Color.White.copy(alpha = random.nextFloat() * 0.027f + 0.018f),
                    radius = (random.nextFloat() * 1.2f + 0.5f).dp.toPx(),
                    center = Offset(random.nextFloat() * w, (random.nextFloat() * 0.45f + 0.3f) * h),
                )
            }
            repeat(80) {
                drawCircle(
                    color = Color.White.copy(alpha = random.nextFloat() * 0.036f + 0.024f),
                    radius = (random.nextFloat() * 1.3f + 0.5f).dp.toPx(),
                    center = Offset(random.nextFloat() * w, (random.nextFloat() * 0.45f + 0.55f) * h),
                )
            }
            // Half a pixel up from the bottom so a 1px stroke centred on the line stays inside the
            // bounds.
            val lineY = h - 0.5f
            drawLine(Color.White.copy(alpha = 0.08f), Offset(0f, lineY), Offset(w, lineY), strokeWidth = 1f)
        }
        NavSkinV2.BUY_BELL -> {
            val corner = cornerRadiusFor(this, ctx)
            drawRoundRect(
                color = Color(0xFFD2EBFF).copy(alpha = 0.35f),
                cornerRadius = corner,
                style = Stroke(width = 1.dp.toPx()),
            )
            // 略微错位的第二道描边
            val dx = 0.8f.dp.toPx()
            val dy = 0.5f.dp.toPx()
            // Same size as the first outline but shifted by dx and dy, so its right and bottom
            // edges lie past the scope's bounds by those amounts.
            drawRoundRect(
                color = Color(0xFFFFBEDC).copy(alpha = 0.28f),
                topLeft = Offset(dx, dy),
                size = Size(size.width, size.height),
                cornerRadius = corner,
                style = Stroke(width = 1.dp.toPx()),
            )
            drawTopGlow(0.16f, 6f, this)
            drawBottomFade(0.08f, this)
            // Three bands here instead of one, each with an alpha drawn between 0.03 and 0.05.
            drawParticles(this, 0xD006, 3, 20f, 10f, 0.03f..0.05f)
            drawBorder(this, ctx, 2f, 0.2f)
        }
        else -> Unit
    }
}

/**
 * 底部渐显白光，高 10dp。
 */
fun drawBottomFade(alpha: Float, scope: DrawScope) {
    with(scope) {
        // The strip covers the last 10dp, transparent at its top and reaching the given alpha at
        // the bottom edge.
        val h = 10.dp.toPx()
        drawRect(
            brush = Brush.verticalGradient(
                0f to Color.Transparent, 1f to Color.White.copy(alpha = alpha),
                startY = size.height - h, endY = size.height,
            ),
            topLeft = Offset(0f, size.height - h),
            size = Size(size.width, h),
        )
    }
}

/**
 * 栏体圆角：圆形取短边一半，停靠式为直角，其余按规格的圆角值。
 */
fun cornerRadiusFor(scope: DrawScope, ctx: NavSkinV2DrawCtx): CornerRadius {
    val radius: CornerRadius
    with(scope) {
        // A circle's radius is half its shorter side, e.g. 56×48px gives 24px; DOCK bars get
        // square corners; other geometries convert spec.cornerRadius to pixels.
        if (ctx.round) {
            val r = size.minDimension / 2f
            radius = CornerRadius(r, r)
        } else {
            val spec = ctx.spec
            if (spec.geo == NavSkinV2Geo.DOCK) {
                radius = CornerRadius(0f, 0f)
            } else {
                val r = spec.cornerRadius.dp.toPx()
                radius = CornerRadius(r, r)
            }
        }
    }
    return radius
}

/**
 * 向内缩进 insetDp 的 1dp 白色内描边。
 */
fun drawBorder(scope: DrawScope, ctx: NavSkinV2DrawCtx, insetDp: Float, alpha: Float) {
    with(scope) {
        val inset = insetDp.dp.toPx()
        if (ctx.round) {
            val radius = size.minDimension / 2f - inset
            // An inset at or past half the short side leaves no circle to draw, so the function
            // returns without painting.
            if (radius <= 0f) {
                return
            }
            drawCircle(
                color = Color.White.copy(alpha = alpha),
                radius = radius,
                style = Stroke(width = 1.dp.toPx()),
            )
            return
        }
        // Corners are always built with equal x and y here, so x alone is enough.
        val corner = cornerRadiusFor(scope, ctx).x
        // Shrinking the corner by the inset keeps the inner outline parallel to the outer one;
        // e.g. a 16px corner with a 4px inset gives 12px, while a DOCK corner of 0 stays 0.
        val innerCorner = (corner - inset).coerceAtLeast(0f)
        drawRoundRect(
            color = Color.White.copy(alpha = alpha),
            topLeft = Offset(inset, inset),
            size = Size(size.width - 2f * inset, size.height - 2f * inset),
            cornerRadius = CornerRadius(innerCorner, innerCorner),
            style = Stroke(width = 1.dp.toPx()),
        )
    }
}

/**
 * 绕中心旋转 degrees 的斜向光带，位置、宽度与透明度由 seed 决定。
 */
fun drawParticles(
    scope: DrawScope,
    seed: Int,
    count: Int,
    degrees: Float,
    bandWidthDp: Float,
    alphaRange: ClosedFloatingPointRange<Float>,
) {
    with(scope) {
        val random = Random(seed)
        // Each band consumes three values in order: position, alpha, then width factor.
        repeat(count) {
            val position = random.nextFloat()
            // Maps a 0–1 draw linearly into alphaRange; a range with equal ends, as LISTEN_WIND
            // passes, gives a fixed alpha.
            val alpha = (alphaRange.endInclusive - alphaRange.start) * random.nextFloat() + alphaRange.start
            val baseWidth = bandWidthDp.dp.toPx()
            // The width varies between 0.8 and 1.3 times bandWidthDp.
            val bandWidth = (random.nextFloat() * 0.5f + 0.8f) * baseWidth
            // Keeps the centre at least one band width from each side; e.g. width 300px, band 40px
            // and position 0.5 give (300 − 80) × 0.5 + 40 = 150. When the bar is narrower than two
            // bands the span clamps to 0 and the centre sits at bandWidth.
            val centerX = (size.width - bandWidth * 2f).coerceAtLeast(0f) * position + bandWidth
            rotate(degrees, pivot = Offset(size.width / 2f, size.height / 2f)) {
                val half = bandWidth / 2f
                val left = centerX - half
                // The rectangle runs from −height to twice the height so that, after rotating
                // about the centre, the band's ends stay outside the bar; the horizontal gradient
                // peaks at the band's middle.
                drawRect(
                    brush = Brush.horizontalGradient(
                        0f to Color.Transparent, 0.5f to Color.White.copy(alpha = alpha),
                        1f to Color.Transparent,
                        startX = left, endX = centerX + half,
                    ),
                    topLeft = Offset(left, -size.height),
                    size = Size(bandWidth, size.height * 3f),
                )
            }
        }
    }
}

/**
 * 顶部渐隐白光，高 heightDp。
 */
fun drawTopGlow(alpha: Float, heightDp: Float, scope: DrawScope) {
    with(scope) {
        val h = heightDp.dp.toPx()
        // Full alpha at the top edge, fading to transparent at heightDp.
        drawRect(
            brush = Brush.verticalGradient(
                0f to Color.White.copy(alpha = alpha), 1f to Color.Transparent,
                startY = 0f, endY = h,
            ),
            topLeft = Offset.Zero,
            size = Size(size.width, h),
        )
    }
}
