/*
 * Picks the palette algorithm by kind and passes it only the fields that kind uses; for builders
 * that return a result object, only its spec is kept.
 */
package com.example.schedule.ui.theme

/** 按配色种类派发到对应算法，返回统一的 SkinSpec。 */
fun buildPaletteSpec(input: CustomPaletteInput): SkinSpec = when (input.kind) {
    PaletteKind.LIGHT -> createLightSkin(input.lightA, input.lightB, input.lightBgWhiten, input.lightAccentDepth)
    // If darkTone is out of range, DarkTone.DEFAULT is used instead of throwing.
    PaletteKind.DARK -> createDarkSkin(DarkTone.entries.getOrElse(input.darkTone) { DarkTone.DEFAULT }, input.darkHue, input.darkTextBoost)
    PaletteKind.MONO -> createSpec(input.mono)
    PaletteKind.SPACE_TIME -> tonalPalette(input.spaceTime).spec
    PaletteKind.MONET -> harmonyPalette(input.monet).spec
    PaletteKind.PHOTO -> duotonePalette(input.photo).spec
    PaletteKind.ADJECTIVE -> spectrumPalette(input.adjective).spec
}

/** The same dispatch under the name MainActivity calls it by. */
fun skinSpecFor(input: CustomPaletteInput): SkinSpec = buildPaletteSpec(input)
