/*
 * Picks the palette algorithm by kind and passes it only the fields that kind uses; for builders
 * that return a result object, only its spec is kept.
 */
package com.example.schedule.ui.theme

/** 按配色种类派发到对应算法，返回统一的 SkinSpec。 */
fun buildPaletteSpec(input: CustomPaletteInput): SkinSpec = when (input.kind) {
    PaletteKind.LIGHT -> createLightSkin(input.lightA, input.lightB, input.lightBgWhiten, input.lightAccentDepth)
    // If darkTone is out of range, DarkTone.DEFAULT is used instead of throwing.
    PaletteKind.DARK -> createDarkSkin(DarkTone.all.getOrElse(input.darkTone) { DarkTone.DEFAULT }, input.darkHue, input.darkTextBoost)
    PaletteKind.MONO -> createSpec(input.mono)
    PaletteKind.SPACETIME -> buildSpaceTimePalette(input.spaceTime).spec
    PaletteKind.MONET -> buildMonetPalette(input.monet).spec
    PaletteKind.PHOTO -> buildPhotoPalette(input.photo).spec
    PaletteKind.ADJECTIVE -> buildAdjectivePalette(input.adjective).spec
}
