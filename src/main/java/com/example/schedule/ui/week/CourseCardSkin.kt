/*
 * Turns a CardStyle recipe into pixels for week-view course cards. rememberCardStyle or one of the
 * hue-based builders produces the recipe. CourseCard turns that recipe into a modifier chain, and
 * drawCardDecor paints the per-decor texture inside that chain using the speckle, tape and clip
 * helpers at the bottom. readableTone darkens OKLCH text colors until they reach 4.5:1 contrast
 * against a card color. glyphForCourse and the two glyph composables pick and draw small icons. No
 * state survives between calls, and the speckle seed is a constant, so every draw at a given size
 * looks identical.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.schedule.data.campus.CampusCanvasPainter
import com.example.schedule.ui.theme.contrastRatio
import com.example.schedule.ui.theme.isDarkTheme
import com.example.schedule.util.CourseColors
import com.example.schedule.util.CourseTint
import com.example.schedule.util.Oklch
import kotlin.ranges.coerceAtLeast

/**
 * 课程卡皮肤渲染层：把 [CardStyle]（皮肤的材质配方）真正画到像素上。
 *
 * 分层设计：
 *  1. [CourseCard] 通用容器：按配方画阴影 → 圆角裁切 → 底色(纯色/渐变) → 内发光 →
 *     材质装饰 → 描边边框，最后承载内容插槽。
 *  2. [drawCardDecor] 每种 [CardDecor] 的装饰层，用 Gradient/Stroke/Circle/Path 叠出纹理。
 *  3. [rememberCardStyle] 把皮肤与课程色调换算成 [CardStyle]。
 *
 * 性能：阴影仅在 elevation>0 挂载；装饰仅在 decor≠NONE 时挂载。
 */

/**
 * 通用卡容器：阴影 + 内发光 + 底色 + 材质装饰 + 描边 + 圆角裁切 + 内容插槽 [content]。
 */
@Composable
fun CourseCard(
    style: CardStyle,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The same shape object feeds shadow, clip, background and border, so all four follow one
    // outline.
    val shape = style.shape
    // An elevation of zero or below leaves the shadow modifier out entirely. clip = false,
    // together with the shadow sitting before the clip in the chain below, lets the shadow render
    // outside the card's outline.
    val shadowModifier = if (style.elevationDp > 0f) {
        Modifier.shadow(
            elevation = style.elevationDp.dp,
            shape = shape,
            clip = false,
            ambientColor = style.shadow,
            spotColor = style.shadow,
        )
    } else {
        Modifier
    }
    // 内发光：仅在配方给出非透明的发光色时挂载。
    val sheenModifier = if (style.innerSheenArgb != Color.Transparent) {
        Modifier.drawBehind {
            drawRect(
                brush = Brush.verticalGradient(listOf(style.innerSheenArgb, Color.Transparent)),
            )
        }
    } else {
        Modifier
    }
    // 柔光、粉彩、墨韵、风景与午夜玻璃先画装饰再画内容，其余装饰叠在内容之上。
    val decorModifier = if (style.decor != CardDecor.NONE) {
        // Decors split into underlays and overlays. Underlays paint before drawContent, so text
        // sits above the texture. Overlays paint after drawContent, and drawContent here includes
        // the border and the slot content because both come later in the chain, so overlays cover
        // both. Moving a decor between groups changes what it covers.
        when (style.decor) {
            CardDecor.SOFT_LIGHT,
            CardDecor.PASTEL,
            CardDecor.INK,
            CardDecor.SCENERY,
            CardDecor.MIDNIGHT_GLASS -> Modifier.drawWithContent {
                drawCardDecor(style)
                drawContent()
            }
            else -> Modifier.drawWithContent {
                drawContent()
                drawCardDecor(style)
            }
        }
    } else {
        Modifier
    }

    // Chain order matters: caller modifier, shadow, then clip so everything after it is cut to the
    // shape, then background, sheen, decor and border. Putting clip earlier would cut the shadow.
    // Putting it later would let decor paths that extend past the edges, such as NEON_ARC or
    // SCENERY, spill outside the rounded corners.
    Box(
        modifier = modifier
            .then(shadowModifier)
            .clip(shape)
            .background(style.background, shape)
            .then(sheenModifier)
            .then(decorModifier)
            .then(
                if (style.borderWidthDp > 0f) {
                    // borderWidthDp is a plain Float read as dp and converted here. A width of 0f
                    // or less adds no border node.
                    Modifier.border(style.borderWidthDp.dp, style.borderColor, shape)
                } else {
                    Modifier
                }
            ),
        content = content,
    )
}

/** 课程图标：在 [size] 见方的画布上画 [kind] 对应的图形。 */
@Composable
fun CourseGlyph(
    kind: GlyphKind,
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = 22.dp,
) {
    // The caller's modifier comes first, so a size set there constrains the canvas before this
    // square size is applied.
    Canvas(modifier = modifier.size(size)) {
        drawCourseGlyph(kind, color)
    }
}

/** 小号图标（时间、地点等行内标记）。 */
@Composable
fun MiniGlyphIcon(
    kind: MiniGlyph,
    color: Color,
    size: Dp = 12.dp,
) {
    // Unlike CourseGlyph, this takes no modifier, so placement and padding come only from the
    // parent layout.
    Canvas(modifier = Modifier.size(size)) {
        drawMiniGlyph(kind, color)
    }
}

/**
 * 从给定 OKLCH 亮度起每次压暗 0.02，直到与 [background] 的对比度达到 4.5，最多 12 次。
 */
fun readableTone(lightness: Double, chroma: Double, hue: Double, background: Color): Color {
    // Starts at the requested OKLCH lightness and only ever lowers it; chroma and hue stay fixed
    // throughout.
    var l = lightness
    var color = Oklch.toColor(l, chroma, hue)
    var steps = 0
    // Stops at the first color reaching 4.5:1 or after 12 steps, whichever comes first. With the
    // 0.4 start used by the hue builders, the darkest attempt is lightness 0.16 (0.4 − 12 × 0.02),
    // and it is returned even if it still misses 4.5. A color that already passes at the start is
    // returned after zero steps.
    while (contrastRatio(color, background) < 4.5f && steps < 12) {
        l -= 0.02
        color = Oklch.toColor(l, chroma, hue)
        steps++
    }
    return color
}

/** 按色相生成的纯色卡。 */
fun hueCardStyle(hue: Double): CardStyle {
    // Base lightness is white's OKLCH lightness minus 0.045. The floor of 0.78 is applied when
    // building the color, so any smaller difference becomes 0.78.
    val lightness = Oklch.fromColor(Color.White).third - 0.045
    val background = Oklch.toColor(lightness.coerceAtLeast(0.78), 0.095, hue)
    // Title and subtitle start at different lightness and chroma, then each is darkened against
    // this exact background. Through the positional arguments below, subtitle is reused for the
    // next slot and title for the one after it.
    val title = readableTone(0.4, 0.11, hue, background)
    val subtitle = readableTone(0.47, 0.08, hue, background)
    // Arguments are positional, so they must follow CardStyle's parameter order. Swapping two
    // Color arguments still compiles but recolors the wrong part. This call passes twelve
    // arguments, while rememberCardStyle passes seventeen.
    return CardStyle(
        SolidColor(background),
        RoundedCornerShape(10.dp),
        0f,
        Color.Transparent,
        0f,
        Color.Transparent,
        title,
        subtitle,
        subtitle,
        title,
        CardDecor.NONE,
        Color.Transparent,
    )
}

/** 按色相生成的胶囊玻璃卡：竖向渐变 + 8dp 阴影。 */
fun capsuleGlassCardStyle(hue: Double): CardStyle {
    // Here the 0.78 floor is applied before the bottom stop is derived, so bottom is always
    // exactly 0.02 lighter than top, with chroma dropping from 0.095 to 0.075.
    val lightness = (Oklch.fromColor(Color.White).third - 0.045).coerceAtLeast(0.78)
    val top = Oklch.toColor(lightness, 0.095, hue)
    val bottom = Oklch.toColor(lightness + 0.02, 0.075, hue)
    // Contrast is checked against the top stop only; the bottom stop of the gradient is never
    // tested.
    val title = readableTone(0.4, 0.11, hue, top)
    val subtitle = readableTone(0.47, 0.08, hue, top)
    // Differs from gradientCardStyle only in the 8f versus 4f value, the shadow alpha (0.22 versus
    // 0.16) and the CAPSULE_GLASS decor. That decor adds the 2dp accent top band and the edge
    // hairlines.
    return CardStyle(
        Brush.verticalGradient(listOf(top, bottom)),
        RoundedCornerShape(10.dp),
        0f,
        Color.Transparent,
        8f,
        Color.Black.copy(alpha = 0.22f),
        title,
        subtitle,
        subtitle,
        title,
        CardDecor.CAPSULE_GLASS,
        Color(0xFF3C3C43).copy(alpha = 0.08f),
    )
}

/** 按色相生成的渐变卡：竖向渐变 + 4dp 阴影。 */
fun gradientCardStyle(hue: Double): CardStyle {
    // Same derivation as capsuleGlassCardStyle: floored top lightness, and a bottom stop 0.02
    // lighter with lower chroma.
    val lightness = (Oklch.fromColor(Color.White).third - 0.045).coerceAtLeast(0.78)
    val top = Oklch.toColor(lightness, 0.095, hue)
    val bottom = Oklch.toColor(lightness + 0.02, 0.075, hue)
    val title = readableTone(0.4, 0.11, hue, top)
    val subtitle = readableTone(0.47, 0.08, hue, top)
    // With decor NONE, CourseCard mounts no decor modifier for this style, so only the fill,
    // shadow and border arguments shape the card.
    return CardStyle(
        Brush.verticalGradient(listOf(top, bottom)),
        RoundedCornerShape(10.dp),
        0f,
        Color.Transparent,
        4f,
        Color.Black.copy(alpha = 0.16f),
        title,
        subtitle,
        subtitle,
        title,
        CardDecor.NONE,
        Color(0xFF3C3C43).copy(alpha = 0.08f),
    )
}

/**
 * 把皮肤与课程色调换算成卡片配方；随主题明暗与配色变化重新计算。
 */
@Composable
fun rememberCardStyle(skin: CourseCardSkin, tint: CourseTint): CardStyle {
    // These three reads are the theme inputs the recipe depends on. They are also remember keys,
    // so a theme or color scheme switch rebuilds the style, while unrelated recompositions reuse
    // it.
    val dark = isDarkTheme()
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val background = MaterialTheme.colorScheme.background
    return remember(skin, tint, dark, onSurfaceVariant, background) {
        // accent is the light or dark tint depending on theme, and many skins derive ink, chip and
        // border colors from alpha variants of it. Skin 13 ignores it and reads tint.bright
        // directly.
        val accent = if (dark) tint.bright else tint.deep
        // Branches on the declaration order of CourseCardSkin, not on entry names. Reordering or
        // inserting enum entries remaps skins to other recipes, and an ordinal above 13 throws
        // NoWhenBranchMatchedException.
        when (skin.ordinal) {
            // 纯色描边卡。
            0 -> CardStyle(
                SolidColor(if (dark) Color.White.copy(alpha = 0.08f) else Color.White),
                RoundedCornerShape(14.dp),
                1f,
                if (dark) accent.copy(alpha = 0.22f) else onSurfaceVariant.copy(alpha = 0.16f),
                0f,
                Color.Transparent,
                accent,
                accent.copy(alpha = 0.85f),
                if (dark) accent.copy(alpha = 0.6f) else onSurfaceVariant,
                accent,
                accent.copy(alpha = 0.18f),
                CardDecor.NONE,
                false,
                accent.copy(alpha = 0.14f),
                accent,
                accent,
                0.08f,
            )
            // 磨砂玻璃。
            1 -> {
                // The glass fill goes accent, white, accent. In dark theme the white stop drops to
                // 0.1 alpha (from 0.82) and the accent stops rise to 0.3 and 0.2.
                val colors = if (dark) {
                    listOf(
                        accent.copy(alpha = 0.3f),
                        Color.White.copy(alpha = 0.1f),
                        accent.copy(alpha = 0.2f),
                    )
                } else {
                    listOf(
                        accent.copy(alpha = 0.15f),
                        Color.White.copy(alpha = 0.82f),
                        accent.copy(alpha = 0.06f),
                    )
                }
                // linearGradient with no offsets runs from the top-left to the bottom-right of the
                // drawn area. Unlike the fixed-color skins, this recipe passes dark for its
                // boolean argument rather than a constant.
                CardStyle(
                    Brush.linearGradient(colors),
                    RoundedCornerShape(18.dp),
                    1f,
                    Color.White.copy(alpha = if (dark) 0.2f else 0.95f),
                    9f,
                    accent.copy(alpha = 0.3f),
                    accent,
                    accent.copy(alpha = 0.82f),
                    accent.copy(alpha = 0.62f),
                    accent,
                    accent.copy(alpha = 0.16f),
                    CardDecor.GLASS,
                    dark,
                    accent,
                    Color.White,
                    accent,
                    0.14f,
                )
            }
            // 深色电路板。
            2 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFF12213F), Color(0xFF070B16))),
                RoundedCornerShape(16.dp),
                1f,
                Color(0xFF4FE3D8).copy(alpha = 0.55f),
                8f,
                Color(0xFF4FE3D8).copy(alpha = 0.34f),
                Color(0xFFF2F7FF),
                Color(0xFF9FE9E2),
                Color(0xFF8FA3C8),
                Color(0xFF52E6D6),
                Color(0xFF52E6D6).copy(alpha = 0.26f),
                CardDecor.CIRCUIT,
                true,
                Color(0xFF3FDDCE),
                Color(0xFF04212A),
                Color(0xFF52E6D6),
                0.45f,
            )
            // 卡纸。
            3 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFFFDF9F0), Color(0xFFF5EBD9))),
                RoundedCornerShape(12.dp),
                1f,
                Color(0xFFD8C7A4),
                3f,
                Color.Black.copy(alpha = 0.16f),
                Color(0xFF4E3A29),
                Color(0xFF7A6249),
                Color(0xFF9B8770),
                Color(0xFF8A6A48),
                Color(0xFFDCCBA8),
                CardDecor.PAPER,
                false,
                Color(0xFFB08968),
                Color.White,
                Color(0xFF8A6A48),
                0.05f,
            )
            // 暖柔光。
            4 -> CardStyle(
                Brush.linearGradient(
                    listOf(
                        accent.copy(alpha = 0.16f),
                        Color.White.copy(alpha = 0.88f),
                        Color(0xFFC7D2FE).copy(alpha = 0.45f),
                    )
                ),
                RoundedCornerShape(18.dp),
                1f,
                Color.White.copy(alpha = 0.75f),
                8f,
                accent.copy(alpha = 0.22f),
                accent,
                accent.copy(alpha = 0.8f),
                accent.copy(alpha = 0.6f),
                accent,
                accent.copy(alpha = 0.16f),
                CardDecor.SOFT_LIGHT,
                false,
                accent,
                Color.White,
                accent,
                0.12f,
            )
            // 便签。
            5 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFFFEFFFF), Color(0xFFF2F6FB))),
                RoundedCornerShape(13.dp),
                1f,
                Color(0xFFDCE3EC),
                5f,
                Color.Black.copy(alpha = 0.13f),
                Color(0xFF2F3A4A),
                Color(0xFF6B7787),
                Color(0xFF98A3B2),
                accent,
                Color(0xFFE3E9F1),
                CardDecor.NOTE,
                false,
                accent,
                Color.White,
                Color(0xFF4A6FA5),
                0.06f,
            )
            // 深色霓虹。
            6 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFF20124A), Color(0xFF0A0618))),
                RoundedCornerShape(16.dp),
                1f,
                Color(0xFFB98CFF).copy(alpha = 0.55f),
                8f,
                Color(0xFFB98CFF).copy(alpha = 0.34f),
                Color(0xFFF7F2FF),
                Color(0xFFCBAEFF),
                Color(0xFF9A8FC0),
                Color(0xFFC79BFF),
                Color(0xFFC79BFF).copy(alpha = 0.26f),
                CardDecor.NEON_ARC,
                true,
                Color(0xFFB98CFF),
                Color(0xFF160A31),
                Color(0xFFC79BFF),
                0.45f,
            )
            // 水墨。
            7 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFFFCFAF4), Color(0xFFF1ECE0))),
                RoundedCornerShape(12.dp),
                1f,
                Color(0xFFD9D2C2),
                3f,
                Color.Black.copy(alpha = 0.12f),
                Color(0xFF2B2B2B),
                Color(0xFF5C5C5C),
                Color(0xFF8A8578),
                Color(0xFF3A3A3A),
                Color(0xFFD5CEBE),
                CardDecor.INK,
                false,
                Color(0xFF4A4A4A),
                Color(0xFFF7F4EC),
                Color(0xFF2F2F2F),
                0.05f,
            )
            // 粉彩。
            8 -> CardStyle(
                Brush.linearGradient(listOf(Color(0xFFFDE7F3), Color(0xFFEDE3FD), Color(0xFFDCEBFF))),
                RoundedCornerShape(20.dp),
                0f,
                Color.Transparent,
                9f,
                Color(0xFFB79BEF).copy(alpha = 0.28f),
                Color(0xFF43385C),
                Color(0xFF7A6C96),
                Color(0xFF9A8FB4),
                accent,
                Color(0xFFD9CEEB),
                CardDecor.PASTEL,
                false,
                accent,
                Color.White,
                accent,
                0.16f,
            )
            // 山景。
            9 -> CardStyle(
                Brush.linearGradient(
                    0f to Color(0xFF8FC4F0),
                    0.42f to Color(0xFF4E8FD0),
                    1f to Color(0xFF17457A),
                ),
                RoundedCornerShape(18.dp),
                1f,
                Color.White.copy(alpha = 0.35f),
                8f,
                Color(0xFF2E6BA8).copy(alpha = 0.35f),
                Color.White,
                Color(0xFFE4F0FF),
                Color(0xFFC6DCF6),
                Color.White.copy(alpha = 0.92f),
                Color.White.copy(alpha = 0.35f),
                CardDecor.SCENERY,
                true,
                Color.White.copy(alpha = 0.24f),
                Color.White,
                Color.White,
                0.22f,
            )
            // 顶线极简卡。
            10 -> CardStyle(
                SolidColor(if (dark) Color.White.copy(alpha = 0.06f) else Color.White),
                RoundedCornerShape(8.dp),
                0f,
                Color.Transparent,
                if (dark) 0f else 1f,
                Color.Black.copy(alpha = 0.08f),
                accent,
                accent.copy(alpha = 0.82f),
                accent.copy(alpha = 0.55f),
                accent,
                accent.copy(alpha = 0.14f),
                CardDecor.NONE,
                dark,
                accent.copy(alpha = 0.14f),
                accent,
                accent,
                0f,
            )
            // 色调卡：底色与文字取自课程色调。
            11 -> {
                // CourseColors.tonalFor takes the scheme background as well as tint and theme, which
                // is why background is one of the remember keys.
                val tonal = CourseColors.tonalFor(tint, dark, background)
                // Every text, chip and border slot below is ink at some alpha, so this card's
                // legibility rests entirely on the container and onContainer pair that tonal
                // returns.
                val ink = tonal.onContainer
                // No elevation, no border width and no decor, so the card is just the tonal
                // container fill plus content.
                CardStyle(
                    SolidColor(tonal.container),
                    RoundedCornerShape(8.dp),
                    0f,
                    Color.Transparent,
                    0f,
                    Color.Transparent,
                    ink,
                    ink.copy(alpha = 0.82f),
                    ink.copy(alpha = 0.62f),
                    ink,
                    ink.copy(alpha = 0.18f),
                    CardDecor.NONE,
                    dark,
                    ink.copy(alpha = 0.16f),
                    ink,
                    ink,
                    0f,
                )
            }
            // 透明底 + 顶部色线。
            12 -> {
                // Title uses a fixed color per theme rather than accent. The third text slot
                // reuses the same pair at 45% alpha.
                val title = if (dark) Color(0xFFEDEFF6) else Color(0xFF16161C)
                // With a transparent fill, no border and no elevation, the TOP_LINE decor is the
                // only painted surface of this card.
                CardStyle(
                    SolidColor(Color.Transparent),
                    RoundedCornerShape(4.dp),
                    0f,
                    Color.Transparent,
                    0f,
                    Color.Transparent,
                    title,
                    accent,
                    (if (dark) Color(0xFFEDEFF6) else Color(0xFF16161C)).copy(alpha = 0.45f),
                    accent,
                    accent.copy(alpha = 0.2f),
                    CardDecor.TOP_LINE,
                    dark,
                    Color.Transparent,
                    accent,
                    accent,
                    0f,
                )
            }
            // 午夜玻璃：始终按深色配色。
            13 -> CardStyle(
                SolidColor(Color.White.copy(alpha = 0.055f)),
                RoundedCornerShape(10.dp),
                0f,
                Color.Transparent,
                0f,
                Color.Transparent,
                tint.bright,
                tint.bright.copy(alpha = 0.72f),
                tint.bright.copy(alpha = 0.5f),
                tint.bright,
                Color.White.copy(alpha = 0.13f),
                CardDecor.MIDNIGHT_GLASS,
                true,
                tint.bright.copy(alpha = 0.18f),
                tint.bright,
                tint.bright,
                0f,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/* ──────────────────────────── 通用材质装饰 ──────────────────────────── */

/**
 * 按 [CardDecor] 在卡面上画材质装饰。强调色取自 [CardStyle.accent]。
 *
 * 卡宽超过 96dp 时启用细节层（detail），窄卡只画轻量部分。
 */
fun DrawScope.drawCardDecor(style: CardStyle) {
    // w and h are the pixel size of the current draw area. Almost every coordinate below is a
    // fraction of them, so decor stretches with the card.
    val w = size.width
    val h = size.height
    // Only width decides detail. At density 3, a 300px card (100dp) gets the detail layer and a
    // 270px card (90dp) does not, whatever their heights.
    val detail = w > 96.dp.toPx()
    val accent = style.accent

    when (style.decor) {
        // CourseCard never mounts the decor modifier for NONE, so this branch is reached only by
        // direct calls.
        CardDecor.NONE -> Unit

        // The white fade covers the top 45% of height. The radial glow near the top-left has
        // radius 0.72w, so it reaches past the card middle; both are cut by the card clip.
        CardDecor.GLASS -> {
            // 顶部一道渐隐白光。
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.White.copy(alpha = 0.38f), Color.Transparent),
                    startY = 0f,
                    endY = h * 0.45f,
                ),
                size = Size(w, h * 0.45f),
            )
            // 左上一团柔光晕。
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.White.copy(alpha = 0.34f), Color.Transparent),
                    center = Offset(w * 0.2f, h * 0.1f),
                    radius = w * 0.72f,
                ),
                radius = w * 0.72f,
                center = Offset(w * 0.2f, h * 0.1f),
            )
        }

        CardDecor.CIRCUIT -> {
            // 底部一排淡竖线（大卡间距更宽）。
            val step = (if (detail) 9 else 7).dp.toPx()
            // Ticks start at x = 0 and repeat every step while x < w. At density 3, a 300px card
            // steps 27px and gets 12 ticks (0 to 297). A 200px card steps 21px and gets 10 ticks
            // (0 to 189).
            var x = 0f
            while (x < w) {
                drawLine(
                    color = accent.copy(alpha = 0.10f),
                    start = Offset(x, h * 0.78f),
                    end = Offset(x, h),
                    strokeWidth = 1f,
                )
                x += step
            }
            // 折线走线 + 节点。
            val xRight = if (detail) w * 0.38f else w * 0.45f
            val yBlock = h * 0.88f
            // The trace runs from the left edge at 0.88h to xRight, drops to 0.96h and continues
            // to the right edge. The brighter node dot marks its first bend at (xRight, 0.88h).
            val blockPath = Path().apply {
                moveTo(0f, yBlock)
                lineTo(xRight, yBlock)
                lineTo(xRight, h * 0.96f)
                lineTo(w, h * 0.96f)
            }
            drawPath(blockPath, accent.copy(alpha = 0.36f), style = Stroke(width = 1.4f, cap = StrokeCap.Round))
            // The short L-shaped branch appears only on detail cards, but the small dot at its end
            // point (0.86w, 0.92h) is drawn on every card.
            if (detail) {
                val gridPath = Path().apply {
                    moveTo(w * 0.58f, h * 0.83f)
                    lineTo(w * 0.58f, h * 0.92f)
                    lineTo(w * 0.86f, h * 0.92f)
                }
                drawPath(gridPath, accent.copy(alpha = 0.22f), style = Stroke(width = 1.2f, cap = StrokeCap.Round))
            }
            drawCircle(accent.copy(alpha = 0.75f), radius = 2f, center = Offset(xRight, yBlock))
            drawCircle(
                accent.copy(alpha = 0.45f),
                radius = 1.6f,
                center = Offset(w * 0.86f, h * 0.92f),
            )
        }

        // Speckles are drawn first so the tape, rules and clip on detail cards paint over them.
        CardDecor.PAPER -> {
            // 纸面斑点；大卡再加胶带、横线与回形针。
            drawSpeckles(if (detail) 54 else 22, this)
            if (detail) {
                drawWarmSheen()
                // Rules start at 0.66h and repeat every 11dp while below 0.94h. For h = 240px at
                // density 3, the step is 33px, giving lines at 158.4, 191.4 and 224.4px; the next,
                // 257.4, is past the 225.6px limit.
                var lineY = h * 0.66f
                while (lineY < h * 0.94f) {
                    drawLine(
                        color = Color(0xFFC9B893).copy(alpha = 0.22f),
                        start = Offset(w * 0.08f, lineY),
                        end = Offset(w * 0.92f, lineY),
                        strokeWidth = 1f,
                    )
                    lineY += 11.dp.toPx()
                }
                // The clip is drawn last, so it sits above the tape and rules.
                drawCornerMark()
            }
        }

        // Both glow radii are fractions of width only, so on tall cards they cover a smaller share
        // of the height. This decor is an underlay, drawn before the text.
        CardDecor.SOFT_LIGHT -> {
            // 右上一团强调色柔光 + 左下一团淡蓝柔光。
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(accent.copy(alpha = 0.16f), Color.Transparent),
                    center = Offset(w * 0.92f, h * 0.04f),
                    radius = w * 0.8f,
                ),
                radius = w * 0.8f,
                center = Offset(w * 0.92f, h * 0.04f),
            )
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0xFF8EC5FC).copy(alpha = 0.28f), Color.Transparent),
                    center = Offset(w * 0.1f, h * 0.98f),
                    radius = w * 0.7f,
                ),
                radius = w * 0.7f,
                center = Offset(w * 0.1f, h * 0.98f),
            )
        }

        // Note cards get fewer speckles than paper cards: 30 or 14 against 54 or 22.
        CardDecor.NOTE -> {
            // 便签：斑点；大卡再加胶带、横线与右下折角。
            drawSpeckles(if (detail) 30 else 14, this)
            if (detail) {
                // Uses the shared tape helper with a fixed color, at the same top-right position
                // and angle as the paper tape.
                drawHighlightBar(Color(0xFFBBD3F0), this)
                // Rules run from 0.58h every 12dp while below 0.95h, inset 9% from each side.
                var dots = h * 0.58f
                while (dots < h * 0.95f) {
                    drawLine(
                        color = Color(0xFF9FB3CC).copy(alpha = 0.14f),
                        start = Offset(w * 0.09f, dots),
                        end = Offset(w * 0.91f, dots),
                        strokeWidth = 1f,
                    )
                    dots += 12.dp.toPx()
                }
                // The fold is a filled right triangle whose legs, each 0.16w, lie along the bottom
                // and right edges. Its size depends on width only.
                val fold = w * 0.16f
                val cornerPath = Path().apply {
                    moveTo(w, h - fold)
                    lineTo(w - fold, h)
                    lineTo(w, h)
                    close()
                }
                drawPath(cornerPath, Color(0xFFDCE3EC).copy(alpha = 0.85f))
            }
        }

        CardDecor.NEON_ARC -> {
            // 深色霓虹：两条强调色弧线光带 + 上方圆光晕。
            val strokeBase = accent
            // Arcs run from −0.05w to 1.05w, so both ends fall outside the card. The shape clip
            // cuts them there, so their round caps never show.
            val arcStart = -w * 0.05f
            val arcMid = w * 0.45f
            val arcEnd = w * 1.05f
            val arc1 = Path().apply {
                moveTo(arcStart, h * 0.98f)
                quadraticBezierTo(arcMid, h * 0.72f, arcEnd, h * 0.86f)
            }
            // Stroke width is 1.2% of width, floored at 1.4px: a 100px card gets 1.4px and a 300px
            // card gets 3.6px.
            drawPath(
                arc1,
                strokeBase.copy(alpha = 0.55f),
                style = Stroke(width = (w * 0.012f).coerceAtLeast(1.4f), cap = StrokeCap.Round),
            )
            // The second arc is 0.06h lower, wider (2% of width, floored at 2px) and fainter than
            // the first.
            val arc2 = Path().apply {
                moveTo(arcStart, h * 1.04f)
                quadraticBezierTo(arcMid, h * 0.78f, arcEnd, h * 0.92f)
            }
            drawPath(
                arc2,
                strokeBase.copy(alpha = 0.28f),
                style = Stroke(width = (w * 0.02f).coerceAtLeast(2f), cap = StrokeCap.Round),
            )
            // The top glow has radius 0.85w. NEON_ARC is an overlay, so the glow and the arcs
            // paint over the text.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(strokeBase.copy(alpha = 0.3f), Color.Transparent),
                    center = Offset(w * 0.5f, h * 0.16f),
                    radius = w * 0.85f,
                ),
                radius = w * 0.85f,
                center = Offset(w * 0.5f, h * 0.16f),
            )
        }

        CardDecor.INK -> {
            if (detail) {
                // 右上斜竹：绕顶端转 12°，一节一节画。
                val ink = Color(0xFF4A5A4A)
                val stalkX = w * 0.9f
                val leafBulge = h * 0.03f
                // Only the stalk is rotated, 12° about (0.9w, 0.1h). Segments start at 0.03h and
                // step 0.075h while y < 0.42h, giving six segments (0.03, 0.105, 0.18, 0.255,
                // 0.33, 0.405h). Each is 0.055h long, so 0.02h gaps separate them.
                rotate(12f, pivot = Offset(stalkX, h * 0.1f)) {
                    var y = h * 0.03f
                    while (y < h * 0.42f) {
                        drawLine(
                            color = ink.copy(alpha = 0.45f),
                            start = Offset(stalkX, y),
                            end = Offset(stalkX, y + h * 0.055f),
                            strokeWidth = (w * 0.01f).coerceAtLeast(1.2f),
                            cap = StrokeCap.Round,
                        )
                        y += h * 0.075f
                    }
                }
                // 三片竹叶。
                for (i in 0 until 3) {
                    // The leaves are outside the rotate block, so they use unrotated coordinates.
                    // Tips step left 0.07w and down 0.05h: (0.8w, 0.07h), (0.73w, 0.12h), (0.66w,
                    // 0.17h). Each leaf is two quadratic curves leaving and returning to its tip,
                    // and leafBulge sets the return curve's control point.
                    val leaf = i.toFloat()
                    val leafX = (0.8f - leaf * 0.07f) * w
                    val leafY = (leaf * 0.05f + 0.07f) * h
                    val leafPath = Path().apply {
                        moveTo(leafX, leafY)
                        quadraticBezierTo(leafX - w * 0.07f, leafY + h * 0.015f, leafX - w * 0.11f, leafY + h * 0.045f)
                        quadraticBezierTo(leafX - w * 0.05f, leafY + leafBulge, leafX, leafY)
                    }
                    drawPath(leafPath, ink.copy(alpha = 0.38f))
                }
                // 远山淡影。
                val hillStart = -w * 0.05f
                val hillBase = h * 0.99f
                // The far ridge starts and ends at 0.99h just outside both edges, with two humps.
                // The darker foot shape below closes along the bottom edge from −0.05w to 0.62w.
                val hillPath = Path().apply {
                    moveTo(hillStart, hillBase)
                    quadraticBezierTo(w * 0.22f, h * 0.8f, w * 0.46f, h * 0.97f)
                    quadraticBezierTo(w * 0.7f, h * 0.84f, w * 1.05f, hillBase)
                }
                drawPath(hillPath, Color(0xFF6E7A76).copy(alpha = 0.2f))
                val footPath = Path().apply {
                    moveTo(hillStart, h)
                    quadraticBezierTo(w * 0.3f, h * 0.88f, w * 0.62f, h)
                    lineTo(hillStart, h)
                    close()
                }
                drawPath(footPath, Color(0xFF4A5450).copy(alpha = 0.22f))
                // 右下朱印。
                val seal = w * 0.1f
                // The seal is a square of side 0.1w spanning x 0.86w to 0.96w. Its top is at h −
                // 0.15w, so its bottom sits 0.05w above the card bottom.
                drawRoundRect(
                    color = Color(0xFFB23A2E).copy(alpha = 0.85f),
                    topLeft = Offset(w * 0.86f, h - seal * 1.5f),
                    size = Size(seal, seal),
                    cornerRadius = CornerRadius(2f, 2f),
                )
            } else {
                // The circle is centered near the bottom-right with radius 0.42w, so much of it
                // lies outside the card and is clipped.
                drawCircle(
                    Color(0xFF4A5450).copy(alpha = 0.1f),
                    radius = w * 0.42f,
                    center = Offset(w * 0.85f, h * 0.92f),
                )
            }
        }

        CardDecor.PASTEL -> {
            // 右上白色柔光 + 几颗泡泡。
            val glowRadius = w * 0.55f
            // The same radius goes to the brush and the circle, so the gradient fades to
            // transparent exactly at the circle's edge.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.White.copy(alpha = 0.55f), Color.Transparent),
                    center = Offset(w * 0.72f, h * 0.12f),
                    radius = glowRadius,
                ),
                radius = glowRadius,
                center = Offset(w * 0.72f, h * 0.12f),
            )
            // Bubble radii scale with width, but their centers scale with height, so on short wide
            // cards the lower bubbles can extend past the bottom and get clipped.
            drawCircle(accent.copy(alpha = 0.16f), radius = w * 0.19f, center = Offset(w * 0.86f, h * 0.88f))
            drawCircle(accent.copy(alpha = 0.11f), radius = w * 0.12f, center = Offset(w * 0.62f, h * 0.96f))
            drawCircle(Color.White.copy(alpha = 0.55f), radius = w * 0.075f, center = Offset(w * 0.95f, h * 0.74f))
            drawCircle(Color(0xFFF8C6E4).copy(alpha = 0.3f), radius = w * 0.1f, center = Offset(w * 0.1f, h * 0.9f))
        }

        CardDecor.SCENERY -> {
            // Narrow cards get only one faint circle near the bottom-right instead of clouds,
            // hills and lines.
            if (detail) {
                // 天上几朵小云。
                drawCircle(Color.White.copy(alpha = 0.55f), radius = w * 0.055f, center = Offset(w * 0.18f, h * 0.055f))
                drawCircle(Color.White.copy(alpha = 0.45f), radius = w * 0.042f, center = Offset(w * 0.26f, h * 0.045f))
                drawCircle(Color.White.copy(alpha = 0.4f), radius = w * 0.034f, center = Offset(w * 0.8f, h * 0.075f))
                // left and right sit 5% outside the card, so the mountain polygons reach the full
                // width after clipping.
                val left = -w * 0.05f
                val right = w * 1.05f
                // 远山。
                val farHills = Path().apply {
                    moveTo(left, h * 0.72f)
                    lineTo(w * 0.22f, h * 0.52f)
                    lineTo(w * 0.38f, h * 0.7f)
                    lineTo(w * 0.6f, h * 0.46f)
                    lineTo(w * 0.82f, h * 0.68f)
                    lineTo(right, h * 0.56f)
                    lineTo(right, h)
                    lineTo(left, h)
                    close()
                }
                // Far hills are drawn first, then the snowcap on their highest peak, then the near
                // hills over both. Reordering these puts the wrong layer on top.
                drawPath(farHills, Color(0xFF2E5F96).copy(alpha = 0.55f))
                // 主峰雪顶。
                val snowCap = Path().apply {
                    // The snowcap shares the far peak vertex (0.6w, 0.46h) and closes with a curve
                    // whose control point is at 0.52h. That gives it a curved lower edge between
                    // 0.52w and 0.68w.
                    moveTo(w * 0.52f, h * 0.56f)
                    lineTo(w * 0.6f, h * 0.46f)
                    lineTo(w * 0.68f, h * 0.56f)
                    quadraticBezierTo(w * 0.6f, h * 0.52f, w * 0.52f, h * 0.56f)
                    close()
                }
                drawPath(snowCap, Color.White.copy(alpha = 0.75f))
                // 近山。
                val nearHills = Path().apply {
                    moveTo(left, h * 0.84f)
                    lineTo(w * 0.3f, h * 0.66f)
                    lineTo(w * 0.56f, h * 0.86f)
                    lineTo(right, h * 0.7f)
                    lineTo(right, h)
                    lineTo(left, h)
                    close()
                }
                drawPath(nearHills, Color(0xFF1B3F6B).copy(alpha = 0.65f))
                // 底部五道逐渐变短的横线。
                for (i in 0 until 5) {
                    // Line i sits at (0.86 + 0.028i)h and spans (0.08 + 0.03i)w to (0.55 −
                    // 0.04i)w. The first runs 0.08w to 0.55w at 0.86h; the last runs 0.2w to 0.39w
                    // at 0.972h.
                    val line = i.toFloat()
                    val y = (line * 0.028f + 0.86f) * h
                    drawLine(
                        color = Color.White.copy(alpha = 0.18f),
                        start = Offset((0.03f * line + 0.08f) * w, y),
                        end = Offset((0.55f - line * 0.04f) * w, y),
                        strokeWidth = 1.2f,
                    )
                }
            } else {
                drawCircle(
                    Color.White.copy(alpha = 0.18f),
                    radius = w * 0.4f,
                    center = Offset(w * 0.8f, h * 0.86f),
                )
            }
        }

        CardDecor.TOP_LINE -> {
            // 顶部强调色线：大卡 2dp 实色，小卡 1dp 淡色。
            val lineHeight = (if (detail) 2 else 1).dp.toPx()
            // The rect has no topLeft, so it starts at the origin and hugs the top edge. The
            // rounded clip trims its ends at the corners.
            drawRect(
                color = accent.copy(alpha = if (detail) 1f else 0.6f),
                size = Size(w, lineHeight),
            )
        }

        CardDecor.CAPSULE_GLASS -> {
            // 顶部强调色深线 + 其下一道白色高光，底部一道暗线。
            val hairline = 1.dp.toPx()
            // The white hairline starts exactly at the 2dp accent band's height, so the two bands
            // meet without overlap. The bottom hairline starts at h − 1dp, so it ends flush with
            // the bottom edge. CAPSULE_GLASS is an overlay, so all three paint over content and
            // border.
            drawRect(
                color = accent,
                size = Size(w, 2.dp.toPx()),
            )
            drawRect(
                color = Color.White.copy(alpha = 0.1f),
                topLeft = Offset(0f, 2.dp.toPx()),
                size = Size(w, hairline),
            )
            drawRect(
                Color.Black.copy(alpha = 0.35f),
                topLeft = Offset(0f, h - hairline),
                size = Size(w, hairline),
            )
        }

        CardDecor.MIDNIGHT_GLASS -> {
            // 顶部玻璃反光 + 底部暗影 + 内缘白色细描边。
            val hairline = 1.dp.toPx()
            val sheenEnd = h * 0.42f
            // Gradient stops are fractions of the startY..endY span, not of h. The sheen therefore
            // turns fully transparent at 0.42 × 0.42h ≈ 0.176h, and the rest of the rect, down to
            // 0.42h, stays clear.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.White.copy(alpha = 0.46f),
                    0.26f to Color.White.copy(alpha = 0.1f),
                    0.42f to Color.Transparent,
                    startY = 0f,
                    endY = sheenEnd,
                ),
                size = Size(w, sheenEnd),
            )
            val shadeTop = h * 0.6f
            // The shade covers the bottom 40%, from 0.6h to h, darkening toward the bottom edge.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent,
                    1f to Color.Black.copy(alpha = 0.11f),
                    startY = shadeTop,
                    endY = h,
                ),
                topLeft = Offset(0f, shadeTop),
                size = Size(w, h * 0.4f),
            )
            // A stroke is centered on its path. Insetting by half a hairline and shrinking the
            // size by one hairline keeps the whole stroke inside the bounds. The corner radius
            // drops by the same inset, so the stroke follows the 10dp shape that skin 13 uses.
            val inset = hairline / 2f
            val corner = 10.dp.toPx() - inset
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(inset, inset),
                size = Size(w - hairline, h - hairline),
                cornerRadius = CornerRadius(corner, corner),
                style = Stroke(width = hairline),
            )
        }
    }
}

/** Draws [kind] in [color] over the whole canvas; the shapes live in the shared glyph painter. */
internal fun DrawScope.drawCourseGlyph(kind: GlyphKind, color: Color) {
    CampusCanvasPainter(kind, color.value.toLong(), 4).invoke(this)
}

/** Draws the small mark [kind] in [color]; the shapes live in the shared glyph painter. */
internal fun DrawScope.drawMiniGlyph(kind: MiniGlyph, color: Color) {
    CampusCanvasPainter(kind, color.value.toLong(), 5).invoke(this)
}

/** 按课程名里的关键词挑选图标，未命中时用书本。 */
fun glyphForCourse(name: String): GlyphKind = when {
    // Conditions are tested top to bottom and the first match wins, so order is part of the rule.
    // "电力电子" is caught here before the plain "电子" test, and "电气自动化" reaches CHIP through "自动化"
    // before the "电气" branch is ever tested.
    name.contains("电力电子") || name.contains("物理") -> GlyphKind.ATOM
    name.contains("电子") || name.contains("电路") || name.contains("控制") ||
        name.contains("自动化") || name.contains("通信") || name.contains("信号") -> GlyphKind.CHIP
    (name.contains("电气") || name.contains("能源")) && !name.contains("新能源") -> GlyphKind.BOOK
    (name.contains("机械") || name.contains("电机") || name.contains("机")) &&
        !name.contains("计算机") -> GlyphKind.GEAR
    // Names containing "计算机" are kept out of GEAR, which also matches "机", and so reach CODE here.
    // Likewise "新能源" is kept out of the BOOK branch above, so "新能源汽车" falls through to LEAF near
    // the end.
    name.contains("计算机") || name.contains("程序") || name.contains("软件") ||
        name.contains("应用") || name.contains("网络") -> GlyphKind.CODE
    name.contains("英语") || name.contains("外语") || name.contains("国际") ||
        name.contains("翻译") -> GlyphKind.GLOBE
    // Matching is by substring anywhere in the name, so "物理实验" has already returned ATOM and never
    // gets FLASK.
    name.contains("实验") || name.contains("检测") || name.contains("化学") ||
        name.contains("生物") -> GlyphKind.FLASK
    name.contains("数学") || name.contains("统计") -> GlyphKind.CALC
    name.contains("设计") || name.contains("美术") || name.contains("绘画") ||
        name.contains("制图") -> GlyphKind.BRUSH
    name.contains("音乐") || name.contains("艺术") -> GlyphKind.MUSIC
    name.contains("体育") || name.contains("运动") -> GlyphKind.BALL
    // An empty name contains none of the keywords and falls through to BOOK.
    name.contains("新能源") || name.contains("环境") || name.contains("生态") -> GlyphKind.LEAF
    else -> GlyphKind.BOOK
}

/* ──────────────────────────── 底层绘制工具 ──────────────────────────── */

/** 小圆点噪点，用固定种子的线性同余序列撒点，每次位置相同。 */
fun drawSpeckles(count: Int, scope: DrawScope) {
    val w = scope.size.width
    val h = scope.size.height
    // The seed resets to the same constant on every call, so a given count and size always produce
    // the same dots. Positions are fractions of w and h, so the pattern stretches with the card.
    var seed = 9781
    repeat(count) {
        // One linear congruential step. Int multiplication wraps on overflow, and the mask clears
        // the sign bit, so seed stays non-negative. seed % 997 is then 0..996, putting px in [0,
        // 996/997·w]. Each dot takes two steps, one for x and one for y, with different moduli.
        seed = ((seed * 1103515245 + 12345) and 0x7FFFFFFF)
        val px = (seed % 997) / 997f * w
        seed = ((seed * 1103515245 + 12345) and 0x7FFFFFFF)
        val py = (seed % 991) / 991f * h
        // Draws through the passed scope rather than a receiver, so callers hand in this. The
        // 1.1px radius is fixed in pixels, not dp.
        scope.drawCircle(
            color = Color(0xFF8A6F4A).copy(alpha = 0.055f),
            radius = 1.1f,
            center = Offset(px, py),
        )
    }
}

/** 右上角回形针（卡纸），绕夹子顶端转 30°。 */
fun DrawScope.drawCornerMark() {
    val w = size.width
    val h = size.height
    // (cornerRight, cornerTop) is both the pivot of the 30° rotation and the point every path
    // coordinate is offset from.
    val cornerRight = w * 0.88f
    val cornerTop = h * 0.05f
    rotate(30f, pivot = Offset(cornerRight, cornerTop)) {
        // step and bend scale with width only, so the clip keeps its proportions on any card
        // height.
        val step = w * 0.03f
        val bend = w * 0.052f
        // Six quadratic segments trace an outer loop between −step and +0.5·step horizontally,
        // then a smaller inner loop at −0.7·step. The path is never closed and is only stroked.
        val path = Path().apply {
            moveTo(cornerRight - step * 0.3f, cornerTop - bend * 0.55f)
            quadraticBezierTo(
                cornerRight - step, cornerTop - bend * 0.45f,
                cornerRight - step, cornerTop + bend * 0.15f,
            )
            quadraticBezierTo(
                cornerRight - step, cornerTop + bend * 0.6f,
                cornerRight - step * 0.25f, cornerTop + bend * 0.6f,
            )
            quadraticBezierTo(
                cornerRight + step * 0.5f, cornerTop + bend * 0.6f,
                cornerRight + step * 0.5f, cornerTop + bend * 0.05f,
            )
            quadraticBezierTo(
                cornerRight + step * 0.5f, cornerTop - bend * 0.4f,
                cornerRight - step * 0.25f, cornerTop - bend * 0.4f,
            )
            quadraticBezierTo(
                cornerRight - step * 0.7f, cornerTop - bend * 0.4f,
                cornerRight - step * 0.7f, cornerTop + bend * 0.1f,
            )
            quadraticBezierTo(
                cornerRight - step * 0.7f, cornerTop + bend * 0.35f,
                cornerRight - step * 0.2f, cornerTop + bend * 0.35f,
            )
        }
        // The 1.5px stroke width is in pixels, not dp.
        drawPath(
            path,
            color = Color(0xFF8A6A48).copy(alpha = 0.55f),
            style = Stroke(width = 1.5f, cap = StrokeCap.Round),
        )
    }
}

/** 右上角斜贴的胶带条：实色条 + 细描边，整体转 -20°。 */
fun drawHighlightBar(tapeColor: Color, scope: DrawScope) {
    val w = scope.size.width
    val h = scope.size.height
    // The pivot (0.8w, 0.02h) lies near the bar's horizontal middle, so the tape tilts about a
    // point close to the top edge.
    scope.rotate(-20f, pivot = Offset(w * 0.8f, h * 0.02f)) {
        // The bar runs from 0.6w to 1.05w and starts slightly above the top, so part of it falls
        // outside the card and is clipped.
        val barLeft = w * 0.6f
        val barTop = -h * 0.006f
        val barWidth = w * 0.45f
        val barHeight = h * 0.028f
        drawRect(
            color = tapeColor.copy(alpha = 0.92f),
            topLeft = Offset(barLeft, barTop),
            size = Size(barWidth, barHeight),
        )
        // The outline repeats the fill rectangle with a 1px stroke centered on its edges.
        drawRect(
            color = Color(0xFF9FB3CC).copy(alpha = 0.30f),
            topLeft = Offset(barLeft, barTop),
            size = Size(barWidth, barHeight),
            style = Stroke(width = 1f),
        )
    }
}

/** 暖黄色胶带（卡纸）。 */
fun DrawScope.drawWarmSheen() {
    // Delegates to drawHighlightBar with a fixed tape color, at the same position and angle as the
    // note card's tape.
    drawHighlightBar(Color(0xFFFFF7DE), this)
}
