/*
 * Tests the pure colour helpers that skins are built from. It checks that converting to OKLCH and
 * back returns the same colour, and that contrast enforcement changes only colours that fail their
 * target ratio. It then builds a skin for every palette kind in both light and dark mode and
 * checks that its text colours are readable on its page background and that the mode follows the
 * request.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The colour rules the skins rest on: OKLCH conversion, contrast enforcement, palette building. */
class SkinColorRulesTest {
    /**
     * Fixed palette input in which only the kind and the dark flag vary; the flag reaches the
     * mono, space-time and Monet parts, and the space-time part's first value switches between 22
     * and 12.
     */
    private fun input(kind: PaletteKind, dark: Boolean) = CustomPaletteInput(
        kind, Color(0xFF5B8DEF), Color(0xFFE88A8A), 0.74f, 0.34f, 0, 250f, 0,
        MonoInput(dark = dark), SpaceTimeInput(if (dark) 22 else 12, 1, 0.6f, 1f),
        MonetInput(Color(0xFF0A63E8), 0, dark), PhotoInput(0, 0.6f, 20f, 0f, true), AdjectiveInput(listOf(0, 1)),
    )

    @Test
    fun oklchRoundTripKeepsTheColour() {
        // The list covers pure black and pure white as well as mid tones.
        for (argb in listOf(0xFF5B8DEF, 0xFFE88A8A, 0xFF1A2436, 0xFFF8FBFF, 0xFF48A884, 0xFF000000, 0xFFFFFFFF)) {
            val c = Color(argb)
            val back = toOklch(c).let { oklch(it.l, it.c, it.h) }
            // Each channel must come back within one and a half 8-bit steps, so rounding in either
            // direction is tolerated.
            assertEquals(c.red, back.red, 1.5f / 255f)
            assertEquals(c.green, back.green, 1.5f / 255f)
            assertEquals(c.blue, back.blue, 1.5f / 255f)
        }
    }

    @Test
    fun ensureContrastRaisesOnlyWhatFails() {
        val bg = Color(0xFFEEF2F8)
        val faint = Color(0xFFB8C4D6)
        // The faint grey on a light background fails 4.5, so it must reach the ratio by getting
        // darker rather than lighter.
        val fixed = ensureContrast(faint, bg, 4.5f, null)
        assertTrue(contrastRatio(fixed, bg) >= 4.5f)
        assertTrue(perceivedLightness(fixed) < perceivedLightness(faint))
        val darkFixed = ensureContrast(Color(0xFF3A3F63), Color(0xFF0E1626), 7f, null)
        assertTrue(contrastRatio(darkFixed, Color(0xFF0E1626)) >= 7f)
        // A colour that already passes against the background is returned unchanged.
        assertEquals(Color(0xFF1A2436), ensureContrast(Color(0xFF1A2436), bg, 4.5f, null))
    }

    @Test
    fun everyPaletteKindGivesReadableTextInItsMode() {
        for (kind in PaletteKind.entries) for (dark in listOf(false, true)) {
            val spec = skinSpecFor(input(kind, dark))
            val page = spec.backgroundBlend()
            for (text in listOf(spec.textSecondary, spec.textNote, spec.accentTitle, spec.accentText)) {
                // The page colour is the spec's background blend, and each of the four text
                // colours must reach at least 4.4 against it.
                assertTrue("$kind dark=$dark", contrastRatio(text, page) >= 4.4f)
            }
            when (kind) {
                PaletteKind.LIGHT -> assertTrue(!spec.dark)
                PaletteKind.DARK -> assertTrue(spec.dark)
                // Only these kinds follow the requested dark flag; the remaining kinds are not
                // checked for mode.
                PaletteKind.MONO, PaletteKind.MONET -> assertEquals("$kind", dark, spec.dark)
                else -> Unit
            }
        }
        val seeds = tonalPalette(input(PaletteKind.SPACE_TIME, false).spaceTime).courseSeeds
        assertEquals(4, seeds.size)
    }
}
