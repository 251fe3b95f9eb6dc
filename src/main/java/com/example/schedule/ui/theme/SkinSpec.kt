/*
 * Defines a skin record that bundles a three-stop background, orb colours with one shared
 * orbAlpha, text, surface, glass and clock-dial colours, a ShapeSpec and a MaterialSpec, and its
 * companion holds the built-in skins. As a data class, SkinSpec compares by value over every
 * field, including the orbs list by content, and copy() derives a variant by overriding single
 * fields. The companion values are immutable instances that never refer to one another, so their
 * declaration order does not matter. Every Color literal is 0xAARRGGBB with FF alpha, so no colour
 * field carries transparency of its own. Only Sky and DeepOcean pass their own shape and material.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 皮肤规范：背景渐变 + 光球 + 文字/表面/玻璃/表盘颜色 + 形状 + 材质。 */
data class SkinSpec(
    val dark: Boolean,
    val bgTop: Color,
    val bgMid: Color,
    val bgBottom: Color,
    val orbs: List<Color>,
    val orbAlpha: Float,
    val primary: Color,
    val secondary: Color,
    val accentTitle: Color,
    val accentText: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textNote: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val glassBase: Color,
    val glassBorder: Color,
    val dialRing: Color,
    val dialRingInner: Color,
    val dialTick: Color,
    val dialHand: Color,
    val dialSecond: Color,
    val shape: ShapeSpec = ShapeSpec(12.dp, 24.dp, 14.dp, 24.dp, 16.dp, 18.dp),
    val material: MaterialSpec = MaterialSpec(),
) {
    // 内置皮肤
    companion object {
        /** The skin that composition locals fall back to when no theme is provided: MIST's [Sunrise]. */
        val Default get() = Sunrise

        /**
         * Light skin whose background stops get lighter on every channel from top to bottom: red
         * D6, E8, F8 and blue FA, FD, FF. Its orbs list and secondary match Obsidian's exactly.
         * Its glassBase 1A2A47 and glassBorder 8FB3FF are the same pair used by several other
         * light skins and by Obsidian, so changing them here changes nothing elsewhere.
         */
        val Sunrise = SkinSpec(dark = false,
            bgTop = Color(0xFFD6E8FA), bgMid = Color(0xFFE9F3FD), bgBottom = Color(0xFFF8FBFF),
            orbs = listOf(
                Color(0xFF7FADFF), Color(0xFF9BE3FF), Color(0xFFC9C0FF), Color(0xFFA8CFFF), Color(0xFFFFD9C9),
            ),
            orbAlpha = 0.52f,
            primary = Color(0xFF5B8DEF), secondary = Color(0xFFA7C7FF),
            accentTitle = Color(0xFF3B6FD4), accentText = Color(0xFF5B62B8),
            textPrimary = Color(0xFF1A2436), textSecondary = Color(0xFF485468), textNote = Color(0xFF8692A6),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFEFF5FC),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFD9DDF3), dialRingInner = Color(0xFFE9EBF9),
            dialTick = Color(0xFF8D93B8), dialHand = Color(0xFF3E4370), dialSecond = Color(0xFF7B6CF6),
        )

        /**
         * Light skin in which secondary repeats the first orb, F8C2BC, and dialSecond repeats
         * primary, E88A8A, so the second hand matches the main accent. Its glassBase and
         * glassBorder keep the shared 1A2A47 / 8FB3FF pair rather than values taken from its own
         * orbs. Its second orb, FFD9C9, is also the last orb of Sunrise and Obsidian.
         */
        val Blossom = SkinSpec(dark = false,
            bgTop = Color(0xFFFFE9E6), bgMid = Color(0xFFFFF3F1), bgBottom = Color(0xFFFFFAF9),
            orbs = listOf(
                Color(0xFFF8C2BC), Color(0xFFFFD9C9), Color(0xFFF5C8C0), Color(0xFFFFE3D0), Color(0xFFFFEAE0),
            ),
            orbAlpha = 0.5f,
            primary = Color(0xFFE88A8A), secondary = Color(0xFFF8C2BC),
            accentTitle = Color(0xFFC96A6A), accentText = Color(0xFFB85C5C),
            textPrimary = Color(0xFF332222), textSecondary = Color(0xFF664E4E), textNote = Color(0xFFA08888),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFFFF1EE),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFF3DFDA), dialRingInner = Color(0xFFFAEDE9),
            dialTick = Color(0xFFA98F88), dialHand = Color(0xFF8A544E), dialSecond = Color(0xFFE88A8A),
        )

        /**
         * Light skin built the same way as Blossom: secondary equals the first orb, 96D4B8, and
         * dialSecond equals primary, 48A884. The glass colours again fall back to the shared
         * 1A2A47 / 8FB3FF pair. To keep these links when retuning the skin, edit the paired fields
         * together.
         */
        val Meadow = SkinSpec(dark = false,
            bgTop = Color(0xFFDFF0E7), bgMid = Color(0xFFEDF8F1), bgBottom = Color(0xFFF8FCF9),
            orbs = listOf(
                Color(0xFF96D4B8), Color(0xFFB8E8D0), Color(0xFFA8DFC8), Color(0xFFC8EEDC), Color(0xFFD9F2E4),
            ),
            orbAlpha = 0.5f,
            primary = Color(0xFF48A884), secondary = Color(0xFF96D4B8),
            accentTitle = Color(0xFF2E8266), accentText = Color(0xFF2E7D5F),
            textPrimary = Color(0xFF1A2E24), textSecondary = Color(0xFF446354), textNote = Color(0xFF7E9E8E),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFEFF8F3),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFD9EFE3), dialRingInner = Color(0xFFE9F7EF),
            dialTick = Color(0xFF6E9484), dialHand = Color(0xFF2E5B48), dialSecond = Color(0xFF48A884),
        )

        /**
         * Dark skin with orbAlpha 0.3. Its background brightens toward the bottom, ending at
         * 2D2840. One value, B9A1F2, serves as primary, glassBorder and dialSecond. secondary
         * equals the first orb, 9D7BED, and glassBase reuses surface, 2A2542, so glass and plain
         * surfaces share one base colour.
         */
        val Midnight = SkinSpec(dark = true,
            bgTop = Color(0xFF1E1B2C), bgMid = Color(0xFF262238), bgBottom = Color(0xFF2D2840),
            orbs = listOf(
                Color(0xFF9D7BED), Color(0xFF7B8AE8), Color(0xFFC77BD9), Color(0xFF6BA8B8), Color(0xFF8E7BE8),
            ),
            orbAlpha = 0.3f,
            primary = Color(0xFFB9A1F2), secondary = Color(0xFF9D7BED),
            accentTitle = Color(0xFFC9B2FF), accentText = Color(0xFFD9C8FF),
            textPrimary = Color(0xFFF0EDF8), textSecondary = Color(0xFFC8C1DD), textNote = Color(0xFF8D83A8),
            surface = Color(0xFF2A2542), surfaceVariant = Color(0xFF332D4E),
            glassBase = Color(0xFF2A2542),
            glassBorder = Color(0xFFB9A1F2), dialRing = Color(0xFF3A3358), dialRingInner = Color(0xFF453E6B),
            dialTick = Color(0xFF9D93C4), dialHand = Color(0xFFC8C1DD), dialSecond = Color(0xFFB9A1F2),
        )

        /**
         * Light skin with orbAlpha 0.48, between the 0.42 and 0.52 used by other light skins.
         * secondary repeats the first orb, E8B8CC, and dialSecond repeats primary, D48FB0. The
         * glass fields keep the shared 1A2A47 / 8FB3FF pair.
         */
        val Dawn = SkinSpec(dark = false,
            bgTop = Color(0xFFF0E2E9), bgMid = Color(0xFFF8EFF3), bgBottom = Color(0xFFFDF9FB),
            orbs = listOf(
                Color(0xFFE8B8CC), Color(0xFFF0CFDC), Color(0xFFDCC0E0), Color(0xFFFFD9E5), Color(0xFFE9DFE6),
            ),
            orbAlpha = 0.48f,
            primary = Color(0xFFD48FB0), secondary = Color(0xFFE8B8CC),
            accentTitle = Color(0xFFC07898), accentText = Color(0xFFB36A8C),
            textPrimary = Color(0xFF2C2429), textSecondary = Color(0xFF64545C), textNote = Color(0xFF9C8890),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFF8EFF4),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFEFDFE7), dialRingInner = Color(0xFFF7EDF2),
            dialTick = Color(0xFF9C8494), dialHand = Color(0xFF6E5560), dialSecond = Color(0xFFD48FB0),
        )

        /**
         * Dark skin that takes its accents directly from its orbs. FE53BB, the first orb, is also
         * primary, accentText, glassBorder and dialSecond. The second orb, 8F51EA, is secondary,
         * and the fourth, FFDB3B, is accentTitle. glassBase equals bgMid, 14142A. Unlike the
         * lighter skins, its bottom stop, 0A0A14, is darker on every channel than bgTop, 0E0E1A.
         */
        val Nightfall = SkinSpec(dark = true,
            bgTop = Color(0xFF0E0E1A), bgMid = Color(0xFF14142A), bgBottom = Color(0xFF0A0A14),
            orbs = listOf(
                Color(0xFFFE53BB), Color(0xFF8F51EA), Color(0xFF00E1FF), Color(0xFFFFDB3B), Color(0xFF3B7DFF),
            ),
            orbAlpha = 0.3f,
            primary = Color(0xFFFE53BB), secondary = Color(0xFF8F51EA),
            accentTitle = Color(0xFFFFDB3B), accentText = Color(0xFFFE53BB),
            textPrimary = Color(0xFFF2F2F8), textSecondary = Color(0xFFB8B8CC), textNote = Color(0xFF7E7E96),
            surface = Color(0xFF17172A), surfaceVariant = Color(0xFF1E1E34),
            glassBase = Color(0xFF14142A),
            glassBorder = Color(0xFFFE53BB), dialRing = Color(0xFF23233E), dialRingInner = Color(0xFF2C2C4C),
            dialTick = Color(0xFF9E8FC4), dialHand = Color(0xFFD9CBF0), dialSecond = Color(0xFFFE53BB),
        )

        /**
         * Light skin with orbAlpha 0.52. dialSecond repeats primary, 5C5FE8. Its background runs
         * from C7CFF6 at the top to F1F0FD at the bottom, and the glass fields use the shared
         * 1A2A47 / 8FB3FF pair.
         */
        val Lavender = SkinSpec(dark = false,
            bgTop = Color(0xFFC7CFF6), bgMid = Color(0xFFDFE3FB), bgBottom = Color(0xFFF1F0FD),
            orbs = listOf(
                Color(0xFF8B9CF5), Color(0xFFB5A3F7), Color(0xFF9BB8F2), Color(0xFFC9B8FA), Color(0xFF8F7FE8),
            ),
            orbAlpha = 0.52f,
            primary = Color(0xFF5C5FE8), secondary = Color(0xFFA8A5F5),
            accentTitle = Color(0xFF4543C8), accentText = Color(0xFF4E4BCE),
            textPrimary = Color(0xFF1C1B38), textSecondary = Color(0xFF4A4870), textNote = Color(0xFF8886AC),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFECEBFB),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFDBDEF7), dialRingInner = Color(0xFFEAE9FC),
            dialTick = Color(0xFF8B88B4), dialHand = Color(0xFF3E3B70), dialSecond = Color(0xFF5C5FE8),
        )

        /**
         * Light skin whose orbs alternate between two colour groups: FFDE75, FFE9A3 and FFF3C4 at
         * positions 1, 3 and 5, and 9CC6F7 and B8D6F9 at positions 2 and 4. Unlike the skins
         * above, its dialSecond, E5A93C, is neither primary nor secondary. The glass fields use
         * the shared pair.
         */
        val Coral = SkinSpec(dark = false,
            bgTop = Color(0xFFC4DCF5), bgMid = Color(0xFFE0EEF9), bgBottom = Color(0xFFFAF7EA),
            orbs = listOf(
                Color(0xFFFFDE75), Color(0xFF9CC6F7), Color(0xFFFFE9A3), Color(0xFFB8D6F9), Color(0xFFFFF3C4),
            ),
            orbAlpha = 0.52f,
            primary = Color(0xFF3B77C9), secondary = Color(0xFFFFD25E),
            accentTitle = Color(0xFF2B62AB), accentText = Color(0xFFC08A1E),
            textPrimary = Color(0xFF17263A), textSecondary = Color(0xFF45566E), textNote = Color(0xFF84909F),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFECF2FA),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFFDCE6F4), dialRingInner = Color(0xFFEAF1FA),
            dialTick = Color(0xFF8395AB), dialHand = Color(0xFF2C4A70), dialSecond = Color(0xFFE5A93C),
        )

        /**
         * Light skin with its own glass colours. glassBase reuses textPrimary, 3A3530, and
         * glassBorder is C8B898 instead of the shared 8FB3FF. Its orbAlpha of 0.38 is lower than
         * that of most light skins here.
         */
        val Sand = SkinSpec(dark = false,
            bgTop = Color(0xFFF5F0E8), bgMid = Color(0xFFFAF6F0), bgBottom = Color(0xFFFDFBF7),
            orbs = listOf(
                Color(0xFFE8DCC8), Color(0xFFDDD0BE), Color(0xFFE0D5C5), Color(0xFFD8CBB8), Color(0xFFEDE5D8),
            ),
            orbAlpha = 0.38f,
            primary = Color(0xFF8B7355), secondary = Color(0xFFB0A080),
            accentTitle = Color(0xFF6B5B45), accentText = Color(0xFF7A6A55),
            textPrimary = Color(0xFF3A3530), textSecondary = Color(0xFF6B6258), textNote = Color(0xFF9C9180),
            surface = Color(0xFFFFFBF5), surfaceVariant = Color(0xFFF8F2EA),
            glassBase = Color(0xFF3A3530),
            glassBorder = Color(0xFFC8B898), dialRing = Color(0xFFF0EAE0), dialRingInner = Color(0xFFFBF7F0),
            dialTick = Color(0xFFB0A595), dialHand = Color(0xFF5A4E3C), dialSecond = Color(0xFFC8A868),
        )

        /**
         * Light skin that reuses several of its own values. glassBase equals textPrimary, 2A2838.
         * dialRing equals bgTop, E8E4F0, and dialHand equals accentText, 6B5EB0. Its dialSecond,
         * 9DB8E8, does not appear in any other field.
         */
        val Mint = SkinSpec(dark = false,
            bgTop = Color(0xFFE8E4F0), bgMid = Color(0xFFEFECF5), bgBottom = Color(0xFFF5F3FA),
            orbs = listOf(
                Color(0xFFC8C0E8), Color(0xFFB8D0F0), Color(0xFFC0E0E8), Color(0xFFD8C8E0), Color(0xFFB0C8F0),
            ),
            orbAlpha = 0.42f,
            primary = Color(0xFF7B6CB8), secondary = Color(0xFF8DA8D8),
            accentTitle = Color(0xFF5C4EA0), accentText = Color(0xFF6B5EB0),
            textPrimary = Color(0xFF2A2838), textSecondary = Color(0xFF555268), textNote = Color(0xFF908CA8),
            surface = Color(0xFFFCFAFF), surfaceVariant = Color(0xFFF2EFF8),
            glassBase = Color(0xFF2A2838),
            glassBorder = Color(0xFFC0B8E0), dialRing = Color(0xFFE8E4F0), dialRingInner = Color(0xFFF0EDF8),
            dialTick = Color(0xFFA098C0), dialHand = Color(0xFF6B5EB0), dialSecond = Color(0xFF9DB8E8),
        )

        // 自定义形状 + 黏土材质
        val Sky = SkinSpec(dark = false,
            bgTop = Color(0xFFE9EDF3), bgMid = Color(0xFFE8ECF2), bgBottom = Color(0xFFE4E9F0),
            orbs = listOf(
                Color(0xFFC9CFD9), Color(0xFFD6DBE3), Color(0xFFCFD5DF), Color(0xFFDDE2E9), Color(0xFFC4CBD6),
            ),
            orbAlpha = 0.42f,
            primary = Color(0xFF6C7C9C), secondary = Color(0xFFA87F8F),
            accentTitle = Color(0xFF4E5A6E), accentText = Color(0xFF5A6577),
            textPrimary = Color(0xFF2E3541), textSecondary = Color(0xFF4E5866), textNote = Color(0xFF616C79),
            surface = Color(0xFFEDF0F5), surfaceVariant = Color(0xFFF1F4F8),
            glassBase = Color(0xFFE8ECF2),
            glassBorder = Color(0xFFFFFFFF), dialRing = Color(0xFFE2E7EE), dialRingInner = Color(0xFFEDF0F5),
            dialTick = Color(0xFF9AA3B0), dialHand = Color(0xFF3C4450), dialSecond = Color(0xFFA87F8F),
            shape = ShapeSpec(18.dp, 24.dp, 16.dp, 28.dp, 20.dp, 22.dp),
            material = MaterialSpec(0.dp, CourseDeco.CLAY, Color(0xFFC9CFD9), Color(0xFFFFFFFF), 5.dp, 12.dp),
        )

        /**
         * Dark skin and, with Sky, one of only two presets that pass an explicit ShapeSpec and
         * MaterialSpec. The material here is MaterialSpec(1f, CourseDeco.NONE). The last orb,
         * 5CE1B8, is also primary, glassBorder and dialSecond, and the second orb, 9B8CF8, is
         * secondary. dialRing and dialRingInner copy surface and surfaceVariant, and dialHand
         * copies textPrimary. Its bgBottom is darker than bgTop.
         */
        val DeepOcean = SkinSpec(dark = true,
            bgTop = Color(0xFF0A1020), bgMid = Color(0xFF0C1428), bgBottom = Color(0xFF070C18),
            orbs = listOf(
                Color(0xFF2BE3A8), Color(0xFF9B8CF8), Color(0xFFF26BA8), Color(0xFF38E1FF), Color(0xFF5CE1B8),
            ),
            orbAlpha = 0.3f,
            primary = Color(0xFF5CE1B8), secondary = Color(0xFF9B8CF8),
            accentTitle = Color(0xFF7DEBC9), accentText = Color(0xFF9DE8D0),
            textPrimary = Color(0xFFE8F0FF), textSecondary = Color(0xFFA8B8D8), textNote = Color(0xFF8FA3C4),
            surface = Color(0xFF16203A), surfaceVariant = Color(0xFF1C2848),
            glassBase = Color(0xFF141E36),
            glassBorder = Color(0xFF5CE1B8), dialRing = Color(0xFF16203A), dialRingInner = Color(0xFF1C2848),
            dialTick = Color(0xFF5C7A9E), dialHand = Color(0xFFE8F0FF), dialSecond = Color(0xFF5CE1B8),
            shape = ShapeSpec(14.dp, 22.dp, 12.dp, 26.dp, 20.dp, 18.dp),
            material = MaterialSpec(1.dp, CourseDeco.NONE),
        )

        /**
         * Light skin in which dialHand equals textPrimary, 3A2E1E, and glassBorder equals
         * secondary, E0A44E. glassBase, 6E4E2E, does not appear in any other field. dialSecond,
         * C9803A, differs from primary, B97F45.
         */
        val Peach = SkinSpec(dark = false,
            bgTop = Color(0xFFF7EDD8), bgMid = Color(0xFFFDF8EE), bgBottom = Color(0xFFFBF2E0),
            orbs = listOf(
                Color(0xFFE8B96B), Color(0xFFF2D791), Color(0xFFE8C0A8), Color(0xFFF8E8C8), Color(0xFFC8A070),
            ),
            orbAlpha = 0.42f,
            primary = Color(0xFFB97F45), secondary = Color(0xFFE0A44E),
            accentTitle = Color(0xFFA8682E), accentText = Color(0xFF96622A),
            textPrimary = Color(0xFF3A2E1E), textSecondary = Color(0xFF6E5A40), textNote = Color(0xFF9C8A6E),
            surface = Color(0xFFFFFCF4), surfaceVariant = Color(0xFFF8F0DE),
            glassBase = Color(0xFF6E4E2E),
            glassBorder = Color(0xFFE0A44E), dialRing = Color(0xFFF2E3C2), dialRingInner = Color(0xFFF8EFDA),
            dialTick = Color(0xFFC2A878), dialHand = Color(0xFF3A2E1E), dialSecond = Color(0xFFC9803A),
        )

        /**
         * Light skin with the highest orbAlpha here, 0.55. Its orbs list holds FFFFFF twice, at
         * positions 1 and 3. One value, 173A54, serves as textPrimary, glassBase and dialHand.
         * glassBorder repeats secondary, 6FBBEE, and dialSecond repeats accentTitle, 1E78C2.
         */
        val Ivory = SkinSpec(dark = false,
            bgTop = Color(0xFFBFE3FC), bgMid = Color(0xFFDCF0FF), bgBottom = Color(0xFFEAF7FF),
            orbs = listOf(
                Color(0xFFFFFFFF), Color(0xFFE8F5FF), Color(0xFFFFFFFF), Color(0xFFD8EEFF), Color(0xFFF6FBFF),
            ),
            orbAlpha = 0.55f,
            primary = Color(0xFF2E8FC8), secondary = Color(0xFF6FBBEE),
            accentTitle = Color(0xFF1E78C2), accentText = Color(0xFF2A6EA8),
            textPrimary = Color(0xFF173A54), textSecondary = Color(0xFF4A6E88), textNote = Color(0xFF7E9CB2),
            surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFEAF4FC),
            glassBase = Color(0xFF173A54),
            glassBorder = Color(0xFF6FBBEE), dialRing = Color(0xFFD8EDFB), dialRingInner = Color(0xFFEFF9FF),
            dialTick = Color(0xFF8FBFD9), dialHand = Color(0xFF173A54), dialSecond = Color(0xFF1E78C2),
        )

        /**
         * Light skin whose orbAlpha of 0.3 matches the dark skins. The orbs list starts and ends
         * with the same colour, 96C8AA, and none of its orb colours is reused as primary or
         * secondary. dialHand repeats textPrimary, 33393E, dialSecond repeats accentTitle, 3E6E9E,
         * and glassBorder repeats secondary, 7FA8CC.
         */
        val Rosewood = SkinSpec(dark = false,
            bgTop = Color(0xFFF8F3E9), bgMid = Color(0xFFFBF7EF), bgBottom = Color(0xFFF6F1E6),
            orbs = listOf(
                Color(0xFF96C8AA), Color(0xFFEEB4A0), Color(0xFFB4A0DC), Color(0xFFF2D791), Color(0xFF96C8AA),
            ),
            orbAlpha = 0.3f,
            primary = Color(0xFF5A86B0), secondary = Color(0xFF7FA8CC),
            accentTitle = Color(0xFF3E6E9E), accentText = Color(0xFF47688C),
            textPrimary = Color(0xFF33393E), textSecondary = Color(0xFF5A646C), textNote = Color(0xFF8A929A),
            surface = Color(0xFFFFFCF5), surfaceVariant = Color(0xFFF4F0E4),
            glassBase = Color(0xFF3E4A54),
            glassBorder = Color(0xFF7FA8CC), dialRing = Color(0xFFEFE7D8), dialRingInner = Color(0xFFF8F3E8),
            dialTick = Color(0xFFB0A890), dialHand = Color(0xFF33393E), dialSecond = Color(0xFF3E6E9E),
        )

        /**
         * Light skin in which A97EE8 is the first orb, the last orb, secondary and glassBorder.
         * dialHand equals textPrimary, 33284A. Its dialSecond, 8A4ED8, differs from primary,
         * 8A5BD0, and from every other field.
         */
        val Honey = SkinSpec(dark = false,
            bgTop = Color(0xFFEFE7FA), bgMid = Color(0xFFF7F4FD), bgBottom = Color(0xFFF2ECFA),
            orbs = listOf(
                Color(0xFFA97EE8), Color(0xFFE8A8D8), Color(0xFF8FB8F0), Color(0xFFDCC8FA), Color(0xFFA97EE8),
            ),
            orbAlpha = 0.36f,
            primary = Color(0xFF8A5BD0), secondary = Color(0xFFA97EE8),
            accentTitle = Color(0xFF6A3EB8), accentText = Color(0xFF6E44AE),
            textPrimary = Color(0xFF33284A), textSecondary = Color(0xFF5E5278), textNote = Color(0xFF8E82A8),
            surface = Color(0xFFFDFBFE), surfaceVariant = Color(0xFFF0EAF8),
            glassBase = Color(0xFF4A3868),
            glassBorder = Color(0xFFA97EE8), dialRing = Color(0xFFE4DAF6), dialRingInner = Color(0xFFF2ECFC),
            dialTick = Color(0xFFA894CC), dialHand = Color(0xFF33284A), dialSecond = Color(0xFF8A4ED8),
        )

        /**
         * Light skin arranged like Honey: 8FBF70 is the first orb, the last orb, secondary and
         * glassBorder, and dialHand repeats textPrimary, 2E3626. Its dialSecond, A04E3A, matches
         * no other field.
         */
        val Clover = SkinSpec(dark = false,
            bgTop = Color(0xFFE9F1DE), bgMid = Color(0xFFF5FAEA), bgBottom = Color(0xFFEFF5E2),
            orbs = listOf(
                Color(0xFF8FBF70), Color(0xFFDCE8B4), Color(0xFFEEC4AA), Color(0xFFFAF4DC), Color(0xFF8FBF70),
            ),
            orbAlpha = 0.36f,
            primary = Color(0xFF6B9450), secondary = Color(0xFF8FBF70),
            accentTitle = Color(0xFF4E7A3A), accentText = Color(0xFF55763C),
            textPrimary = Color(0xFF2E3626), textSecondary = Color(0xFF566248), textNote = Color(0xFF869276),
            surface = Color(0xFFFCFDF4), surfaceVariant = Color(0xFFEDF3E0),
            glassBase = Color(0xFF3E4A2E),
            glassBorder = Color(0xFF8FBF70), dialRing = Color(0xFFE4ECD4), dialRingInner = Color(0xFFF2F7E6),
            dialTick = Color(0xFF9CAC84), dialHand = Color(0xFF2E3626), dialSecond = Color(0xFFA04E3A),
        )

        /**
         * Dark skin with the lowest orbAlpha here, 0.26. B9A8F2 serves as primary, glassBorder and
         * dialSecond. glassBase reuses surfaceVariant, 332E5E, and dialHand reuses textPrimary,
         * EFEBFA.
         */
        val Forest = SkinSpec(dark = true,
            bgTop = Color(0xFF1C1B34), bgMid = Color(0xFF25224A), bgBottom = Color(0xFF171530),
            orbs = listOf(
                Color(0xFF9C8CF2), Color(0xFFE8A8D8), Color(0xFF8FB8F0), Color(0xFFF2D791), Color(0xFFA8E8D0),
            ),
            orbAlpha = 0.26f,
            primary = Color(0xFFB9A8F2), secondary = Color(0xFF8FB8F0),
            accentTitle = Color(0xFFCFC5FF), accentText = Color(0xFFD8CCF6),
            textPrimary = Color(0xFFEFEBFA), textSecondary = Color(0xFFB9B2D8), textNote = Color(0xFF8F88B0),
            surface = Color(0xFF2A2650), surfaceVariant = Color(0xFF332E5E),
            glassBase = Color(0xFF332E5E),
            glassBorder = Color(0xFFB9A8F2), dialRing = Color(0xFF2E2A56), dialRingInner = Color(0xFF3A3468),
            dialTick = Color(0xFF7E76A8), dialHand = Color(0xFFEFEBFA), dialSecond = Color(0xFFB9A8F2),
        )

        /**
         * Dark skin that shares its whole orbs list and its secondary, A7C7FF, with Sunrise. Its
         * primary, 8FB3FF, is the glassBorder used by several light skins, and its glassBase,
         * 1A2A47, is the glass colour those skins share. Its orbAlpha of 0.3 is lower than
         * Sunrise's 0.52.
         */
        val Obsidian = SkinSpec(dark = true,
            bgTop = Color(0xFF0B1220), bgMid = Color(0xFF0E1626), bgBottom = Color(0xFF0A111E),
            orbs = listOf(
                Color(0xFF7FADFF), Color(0xFF9BE3FF), Color(0xFFC9C0FF), Color(0xFFA8CFFF), Color(0xFFFFD9C9),
            ),
            orbAlpha = 0.3f,
            primary = Color(0xFF8FB3FF), secondary = Color(0xFFA7C7FF),
            accentTitle = Color(0xFF9DB8FF), accentText = Color(0xFFC9CFFF),
            textPrimary = Color(0xFFE4EDF9), textSecondary = Color(0xFF9FB3CC), textNote = Color(0xFF8FA4BC),
            surface = Color(0xFF14213A), surfaceVariant = Color(0xFF1D2B45),
            glassBase = Color(0xFF1A2A47),
            glassBorder = Color(0xFF8FB3FF), dialRing = Color(0xFF3A3F63), dialRingInner = Color(0xFF464B75),
            dialTick = Color(0xFF9BA3C9), dialHand = Color(0xFFB4BBDF), dialSecond = Color(0xFF9E8BFF),
        )
    }
}
