/*
 * Holds a fixed four-entry course palette for each schedule skin, and derives palettes for the
 * single-color and solid-hue skins. A course stores only a deep color. tintFor resolves that
 * color to an index in mistTints, then returns the entry at the same index in the active skin's
 * palette, so every palette is read by position. monoTints, solidTints, seedTints, blendTints and
 * fallbackTints are shared object state that callers replace, and tintFor reads whatever they
 * hold at call time. tonalFor turns a resolved tint into a muted container color and a text color
 * tuned against the schedule background.
 */
package com.example.schedule.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import com.example.schedule.ui.theme.MonoInput
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.contrastRatio
import com.example.schedule.ui.theme.previewColors

/**
 * 课程配色：各皮肤的四色调色板，以及单色/纯色皮肤的配色派生。
 *
 * [tintFor] 直接返回"这门课"在当前皮肤下的配色 [CourseTint]。
 */
object CourseColors {

    /**
     * Each entry is (base, deep, bright). tintFor matches stored colors against these deep
     * values, so changing one here changes which index existing courses resolve to in every skin.
     */
    val mistTints = listOf(
        CourseTint(Color(0x2E5B8DEF), Color(0xFF3B6FD4), Color(0xFF9DBEFF)),
        CourseTint(Color(0x2E48BB78), Color(0xFF1E7A4C), Color(0xFF7DD8A8)),
        CourseTint(Color(0x2E9C77FF), Color(0xFF7A52D6), Color(0xFFC5A9FF)),
        CourseTint(Color(0x2EFF9F43), Color(0xFFC96A15), Color(0xFFFFB877)),
    )
    val peachTints = listOf(
        CourseTint(Color(0x2EE88A8A), Color(0xFFC26060), Color(0xFFF5B8B8)),
        CourseTint(Color(0x2EE8A87C), Color(0xFFB0723F), Color(0xFFF7CE9E)),
        CourseTint(Color(0x2ED98A9E), Color(0xFFB05A75), Color(0xFFF4AFC4)),
        CourseTint(Color(0x2EB08968), Color(0xFF7A5638), Color(0xFFD9BE9E)),
    )
    val mintTints = listOf(
        CourseTint(Color(0x2E48A884), Color(0xFF2E7D5F), Color(0xFF8FE0BF)),
        CourseTint(Color(0x2E5AA8A0), Color(0xFF2F7A74), Color(0xFF93DEDA)),
        CourseTint(Color(0x2E3E9B6B), Color(0xFF1F6B45), Color(0xFF7AD3A0)),
        CourseTint(Color(0x2E8FA86B), Color(0xFF5F7A38), Color(0xFFBCD98F)),
    )
    /**
     * Here deep and bright are the same color, so a course keeps the same accent in light and dark
     * mode.
     */
    val amethystTints = listOf(
        CourseTint(Color(0x389D7BED), Color(0xFFC9B2FF), Color(0xFFC9B2FF)),
        CourseTint(Color(0x387B8AE8), Color(0xFFA9BAFF), Color(0xFFA9BAFF)),
        CourseTint(Color(0x38C77BD9), Color(0xFFF0AEE4), Color(0xFFF0AEE4)),
        CourseTint(Color(0x386BA8B8), Color(0xFF9FDDF0), Color(0xFF9FDDF0)),
    )
    val sakuraTints = listOf(
        CourseTint(Color(0x2ED48FB0), Color(0xFFB36A8C), Color(0xFFF5BBD3)),
        CourseTint(Color(0x2EB48E9E), Color(0xFF8F6494), Color(0xFFDCC0E0)),
        CourseTint(Color(0x2E9A8FB8), Color(0xFF6B6A9E), Color(0xFFC9C4E8)),
        CourseTint(Color(0x2EB89B8E), Color(0xFF8A6B62), Color(0xFFE3C4BC)),
    )
    val nebulaTints = listOf(
        CourseTint(Color(0x38FE53BB), Color(0xFFFF7BD5), Color(0xFFFF7BD5)),
        CourseTint(Color(0x388F51EA), Color(0xFFB98FFF), Color(0xFFB98FFF)),
        CourseTint(Color(0x38FFDB3B), Color(0xFFFFE38A), Color(0xFFFFE38A)),
        CourseTint(Color(0x383B7DFF), Color(0xFF8AB2FF), Color(0xFF8AB2FF)),
    )
    val indigoTints = listOf(
        CourseTint(Color(0x2E5C5FE8), Color(0xFF4543C8), Color(0xFFA5A8F7)),
        CourseTint(Color(0x2E8F7FE8), Color(0xFF6B4ED0), Color(0xFFC5B5F8)),
        CourseTint(Color(0x2E4E7FE0), Color(0xFF2E66B8), Color(0xFF9CC2F2)),
        CourseTint(Color(0x2E9A8FC8), Color(0xFF7A5AB8), Color(0xFFD0BEF2)),
    )
    val lemonTints = listOf(
        CourseTint(Color(0x2E3B77C9), Color(0xFF2B62AB), Color(0xFF9CC6F2)),
        CourseTint(Color(0x2EE5A93C), Color(0xFFB5821E), Color(0xFFFFDE8A)),
        CourseTint(Color(0x2E5A9BD8), Color(0xFF3474B8), Color(0xFFA5D2F5)),
        CourseTint(Color(0x2EF0C24A), Color(0xFFC09A1E), Color(0xFFFFEE9E)),
    )
    val creamTints = listOf(
        CourseTint(Color(0x2E8B7355), Color(0xFF6B5B45), Color(0xFFC4B598)),
        CourseTint(Color(0x2EA89070), Color(0xFF7A6A50), Color(0xFFD4C5A8)),
        CourseTint(Color(0x2E8FA880), Color(0xFF5F7A48), Color(0xFFBCD89E)),
        CourseTint(Color(0x2EB09878), Color(0xFF806550), Color(0xFFDCC8AA)),
    )
    val glassTints = listOf(
        CourseTint(Color(0x2E8B7BD8), Color(0xFF5C4EA0), Color(0xFFC0B8E8)),
        CourseTint(Color(0x2EB88AC8), Color(0xFF8560A8), Color(0xFFD8C0E0)),
        CourseTint(Color(0x2E7BA8D8), Color(0xFF4A78B0), Color(0xFFB0C8F0)),
        CourseTint(Color(0x2E80C8D8), Color(0xFF5098A8), Color(0xFFB0DCE8)),
    )
    val clayTints = listOf(
        CourseTint(Color(0x467C8AA8), Color(0xFF3A4458), Color(0xFFB6C2D8)),
        CourseTint(Color(0x46A87F8F), Color(0xFF6B4655), Color(0xFFDCB8C6)),
        CourseTint(Color(0x467E9A8A), Color(0xFF3C5648), Color(0xFFB4D0C0)),
        CourseTint(Color(0x46B39A6E), Color(0xFF5E4E2E), Color(0xFFDCC8A0)),
    )
    val auroraTints = listOf(
        CourseTint(Color(0x3A5CE1B8), Color(0xFF7DEBC9), Color(0xFF7DEBC9)),
        CourseTint(Color(0x3A9B8CF8), Color(0xFFB5AAF9), Color(0xFFB5AAF9)),
        CourseTint(Color(0x3AF26BA8), Color(0xFFF58FBC), Color(0xFFF58FBC)),
        CourseTint(Color(0x3A38E1FF), Color(0xFF6BE9FF), Color(0xFF6BE9FF)),
    )
    val puddingTints = listOf(
        CourseTint(Color(0x2EE0A44E), Color(0xFF8A5414), Color(0xFFEDCA98)),
        CourseTint(Color(0x2EA67C52), Color(0xFF6E4E2E), Color(0xFFCBB39B)),
        CourseTint(Color(0x2ED88478), Color(0xFF9C4E3E), Color(0xFFE8B8B1)),
        CourseTint(Color(0x2EE88C40), Color(0xFF96540F), Color(0xFFF2BC90)),
    )
    val cloudTints = listOf(
        CourseTint(Color(0x2E2E8FD8), Color(0xFF1D5E96), Color(0xFF86BEE8)),
        CourseTint(Color(0x2E34A88C), Color(0xFF17684F), Color(0xFF89CCBC)),
        CourseTint(Color(0x2E7C4DD8), Color(0xFF5E2F9E), Color(0xFFB398E8)),
        CourseTint(Color(0x2EF09650), Color(0xFF8F4A14), Color(0xFFF6C299)),
    )
    val paintTints = listOf(
        CourseTint(Color(0x2E4682B4), Color(0xFF2E5E8A), Color(0xFF94B6D3)),
        CourseTint(Color(0x2EE68278), Color(0xFFA04E42), Color(0xFFF0B6B1)),
        CourseTint(Color(0x2E966EC8), Color(0xFF6A4A96), Color(0xFFC2ABDF)),
        CourseTint(Color(0x2E96B45A), Color(0xFF4E6822), Color(0xFFC2D39F)),
    )
    val grapeTints = listOf(
        CourseTint(Color(0x2E7A3EC8), Color(0xFF5E2E9E), Color(0xFFB28FDF)),
        CourseTint(Color(0x2EC8468C), Color(0xFF96305E), Color(0xFFDF94BC)),
        CourseTint(Color(0x2E5064D2), Color(0xFF3A4AAE), Color(0xFF99A5E5)),
        CourseTint(Color(0x2E6EAA5A), Color(0xFF3F6E2A), Color(0xFFABCE9F)),
    )
    val matchaTints = listOf(
        CourseTint(Color(0x2E6E9646), Color(0xFF44621E), Color(0xFFABC294)),
        CourseTint(Color(0x2EAA5A46), Color(0xFF8A3E2A), Color(0xFFCE9F94)),
        CourseTint(Color(0x2E966E46), Color(0xFF6E4E26), Color(0xFFC2AB94)),
        CourseTint(Color(0x2EBEA050), Color(0xFF7A6220), Color(0xFFD9C899)),
    )
    val milkyTints = listOf(
        CourseTint(Color(0x3A9C8CF2), Color(0xFFCFC5FF), Color(0xFFCFC5FF)),
        CourseTint(Color(0x3AE8A8D8), Color(0xFFF4C6E8), Color(0xFFF4C6E8)),
        CourseTint(Color(0x3A8FB8F0), Color(0xFFB8D8FA), Color(0xFFB8D8FA)),
        CourseTint(Color(0x3AF2D791), Color(0xFFF8E7B0), Color(0xFFF8E7B0)),
    )

    /** SOLID / CUSTOM 配色为空时的兜底调色板。 */
    @Volatile var fallbackTints: List<CourseTint> = indigoTints

    /** MONO 皮肤的配色，初始由默认 [MonoInput] 派生。 */
    @Volatile var monoTints: List<CourseTint> = buildMonoTints(MonoInput())

    /** SOLID 皮肤配色；为空时用 [fallbackTints]。 */
    @Volatile var solidTints: List<CourseTint> = emptyList()
    /** CUSTOM 皮肤由色板种子色派生的配色；为空时用 [blendTints]。 */
    @Volatile var seedTints: List<CourseTint> = emptyList()
    /** CUSTOM 皮肤由两种自定义色混出的配色；为空时用 [fallbackTints]。 */
    @Volatile var blendTints: List<CourseTint> = emptyList()

    // 默认调色板，也是 [tintFor] 匹配下标的基准。
    val defaultTints = mistTints

    /** 默认调色板各配色的 deep 色。 */
    val baseColors = defaultTints.mapTo(ArrayList()) { it.deep }

    /**
     * 由单色皮肤输入派生配色：浅色预览色作 deep，深色预览色作 bright，
     * base 为 deep 的 18% 透明度。
     */
    fun buildMonoTints(mono: MonoInput): ArrayList<CourseTint> {
        // The light-mode preview list supplies deep and base, and the dark-mode list supplies
        // bright. Entries are paired by index, so the dark list needs at least as many colors as
        // the light one.
        val on = previewColors(mono, false)
        val onBright = previewColors(mono, true)
        // The palette length follows previewColors rather than a fixed four. tintFor reads it
        // with indexes 0..3, so a shorter list fails there.
        return ArrayList<CourseTint>(on.size).also { dst ->
            for (i in on.indices) {
                dst.add(
                    CourseTint(
                        base = on[i].copy(alpha = 0.18f),
                        deep = on[i],
                        bright = onBright[i],
                    )
                )
            }
        }
    }

    /** 从一个颜色派生配色：18% 透明度的淡底、压暗的 deep、提亮的 bright。 */
    fun tintFor(argb: Color): CourseTint = CourseTint(
        base = argb.copy(alpha = 0.18f),
        deep = lerp(argb, Color(0xFF111111), 0.38f),
        bright = lerp(argb, Color.White, 0.42f),
    )

    /** 按色相偏移与亮度阶梯，经 HSL 派生四个不透明颜色；深色模式更亮、饱和度更高。 */
    fun solidPalette(seed: SolidHue, dark: Boolean): ArrayList<Color> {
        // Per-slot hue offsets in degrees. A seed hue of 200 puts the four colors at 190, 200, 210
        // and 195.
        val hueShifts = floatArrayOf(-10f, 0f, 10f, -5f) // 相邻色相偏移
        // Saturation is scaled to 30% in dark mode and 20% in light mode before the HSL
        // conversion.
        val chromaShifts = if (dark) floatArrayOf(0.30f, 0.30f, 0.30f, 0.30f) else floatArrayOf(0.20f, 0.20f, 0.20f, 0.20f)
        // HSL lightness per slot: colors stay light in dark mode and stay dark in light mode.
        val lightnesses = if (dark) floatArrayOf(0.78f, 0.66f, 0.84f, 0.72f) else floatArrayOf(0.40f, 0.30f, 0.46f, 0.35f)
        return ArrayList<Color>(4).also { out ->
            repeat(4) { i ->
                val hue = seed.hue + hueShifts[i]
                val chroma = seed.saturation * chromaShifts[i]
                val L = lightnesses[i]
                // HSL chroma is C = S × (1 − |2L − 1|). Worked example for light mode, slot 0, hue
                // 200, saturation 1: S = 0.2 and L = 0.40, so C = 0.2 × 0.8 = 0.16.
                val chromaX = chroma * (1f - kotlin.math.abs(2f * L - 1f))
                // Wraps the hue into [0, 360) even when an offset makes it negative (−10 becomes
                // 350), then divides it into six 60° sectors. In the example, 190° gives h′ ≈
                // 3.17.
                val hPrime = ((hue % 360f) + 360f) % 360f / 60f
                // In the example, x = 0.16 × (1 − |1.17 − 1|) ≈ 0.133.
                val x = chromaX * (1f - kotlin.math.abs(hPrime % 2f - 1f))
                // The sector decides which of R, G and B gets C, x or 0. Sector 3 gives (0, 0.133,
                // 0.16), and the else branch covers sector 5.
                val (r1, g1, b1) = when (hPrime.toInt()) {
                    0 -> Triple(chromaX, x, 0f)
                    1 -> Triple(x, chromaX, 0f)
                    2 -> Triple(0f, chromaX, x)
                    3 -> Triple(0f, x, chromaX)
                    4 -> Triple(x, 0f, chromaX)
                    else -> Triple(chromaX, 0f, x)
                }
                // Lifts all channels so the color lands on lightness L: m = 0.40 − 0.08 = 0.32,
                // which gives RGB ≈ (0.32, 0.45, 0.48). The clamping keeps each channel in 0..1.
                val m = L - chromaX / 2f
                out.add(Color(
                    red = (r1 + m).coerceIn(0f, 1f),
                    green = (g1 + m).coerceIn(0f, 1f),
                    blue = (b1 + m).coerceIn(0f, 1f),
                    alpha = 1f,
                ))
            }
        }
    }

    /**
     * 把存储的 `deep` 颜色（argb）映射到当前皮肤下**同下标**的配色。
     * 先在 mistTints 中按 argb 精确匹配；找不到时取 RGB 距离最近的下标。
     */
    fun tintFor(argb: Long, skin: ScheduleSkin): CourseTint {
        // Color(Long) reads argb as a packed 0xAARRGGBB value.
        val target = Color(argb)
        // The exact match compares the full packed ARGB value, alpha included. A deep color taken
        // from mistTints therefore always maps back to its own index.
        val idx = mistTints.indexOfFirst { it.deep.toArgb() == target.toArgb() }
            .takeIf { it >= 0 }
            ?: mistTints.indices.minBy { i ->
                val a = mistTints[i].deep
                kotlin.math.abs(a.red - target.red) +
                    kotlin.math.abs(a.green - target.green) +
                    kotlin.math.abs(a.blue - target.blue)
            }
        // Only the index carries over. The chosen palette's entry at that index is returned
        // however far its colors are from the stored one.
        val palette: List<CourseTint> = when (skin) {
            ScheduleSkin.MIST       -> mistTints
            ScheduleSkin.PEACH      -> peachTints
            ScheduleSkin.MINT       -> mintTints
            ScheduleSkin.AMETHYST   -> amethystTints
            ScheduleSkin.SAKURA     -> sakuraTints
            ScheduleSkin.NEBULA     -> nebulaTints
            ScheduleSkin.INDIGO     -> indigoTints
            ScheduleSkin.LEMON      -> lemonTints
            ScheduleSkin.CREAM      -> creamTints
            ScheduleSkin.GLASS      -> glassTints
            // Seed tints win over blend tints; with neither set, fallbackTints gives this skin a
            // palette before any custom colors are set.
            ScheduleSkin.CUSTOM     -> seedTints.ifEmpty { blendTints }.ifEmpty { fallbackTints }
            ScheduleSkin.CLAY       -> clayTints
            ScheduleSkin.AURORA     -> auroraTints
            ScheduleSkin.PUDDING    -> puddingTints
            ScheduleSkin.CLOUD      -> cloudTints
            ScheduleSkin.PAINT      -> paintTints
            ScheduleSkin.GRAPE      -> grapeTints
            ScheduleSkin.MATCHA     -> matchaTints
            ScheduleSkin.MILKY      -> milkyTints
            ScheduleSkin.MONO       -> monoTints
            // Same empty fallback, for the solid hue palette.
            ScheduleSkin.SOLID      -> solidTints.ifEmpty { fallbackTints }
        }
        // idx is always 0..3, so a palette such as monoTints or solidTints with fewer than four
        // entries throws IndexOutOfBoundsException here.
        return palette[idx]
    }

    /**
     * 由配色派生次级容器色（Oklch，低色度，亮度相对课表背景）；
     * [CourseTonal.onContainer] 沿亮度方向最多微调 8 步，直到对比度 ≥ 4.5。
     */
    fun tonalFor(tint: CourseTint, dark: Boolean, scheduleBg: Color): CourseTonal {
        // base 是半透明底色，取 deep / bright 纯色求色度与色相。
        val (_, chroma, hue) = Oklch.toOklch(if (dark) tint.bright else tint.deep)
        // Only the background's lightness is used; its chroma and hue are ignored.
        val (bgL, _, _) = Oklch.toOklch(scheduleBg)
        // In dark mode the container sits slightly brighter than the background, capped at 0.45.
        // In light mode it sits slightly darker, never below 0.78. A background lightness of 0.97
        // gives 0.925, and 0.80 gives 0.78 instead of 0.755.
        val containerL = if (dark) (bgL + 0.075).coerceAtMost(0.45)
            else (bgL - 0.045).coerceAtLeast(0.78)
        // Capping chroma at 0.055 keeps the container muted while it keeps the course's hue.
        val containerC = chroma.coerceAtMost(0.055)
        val container = Oklch.oklchToArgb(containerL, containerC, hue)
        // Text keeps more chroma, held within 0.02..0.13, so even a near-gray tint gets a slight
        // color.
        val onC = chroma.coerceIn(0.02, 0.13)
        // Text starts light on dark containers and dark on light ones.
        var onL = if (dark) 0.86 else 0.44
        var on = Oklch.oklchToArgb(onL, onC, hue)
        var k = 0
        // Each step moves text lightness 0.02 further from the container, up in dark mode and down
        // in light mode. After eight steps light-mode text reaches 0.28. If 4.5:1 is still not
        // met, the last color is returned anyway.
        while (contrastRatio(on, container) < 4.5f && k < 8) {
            onL += if (dark) 0.02 else -0.02
            on = Oklch.oklchToArgb(onL, onC, hue)
            ++k
        }
        return CourseTonal(container = container, onContainer = on)
    }
}
