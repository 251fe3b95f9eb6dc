/*
 * The name palette: every course name of a term gets its own hue, spread around the OKLCH hue
 * circle by the golden angle in name order, so neighbouring names never share a colour and the
 * same set of names always gets the same hues. tintForHue turns a hue into a course tint.
 */
package com.example.schedule.util

import androidx.compose.ui.graphics.Color

/** 按课程名分配色相的调色板。 */
object NamePalette {
    private const val GOLDEN_ANGLE = 137.50776
    private const val START_HUE = 24.0

    /** One hue in degrees per distinct name, assigned in sorted name order. */
    fun assignHues(names: Collection<String>): Map<String, Double> =
        names.distinct().sorted().withIndex().associate { (i, name) -> name to (START_HUE + i * GOLDEN_ANGLE) % 360.0 }

    /**
     * The hue a course card is drawn in: a course whose colour the user locked keeps the hue of its
     * stored colour ([argb]); any other course takes its name's hue, or null without one.
     */
    fun lightnessOrDefault(locked: Boolean, argb: Long, nameHue: Double?): Double? =
        if (locked) Oklch.toOklch(Color(argb)).third else nameHue

    /** The course tint of [hue]: an 18% fill, a deep accent for light mode, a bright one for dark. */
    fun tintForHue(hue: Double): CourseTint = CourseTint(
        base = Oklch.toColor(0.66, 0.12, hue).copy(alpha = 0.18f),
        deep = Oklch.toColor(0.46, 0.13, hue),
        bright = Oklch.toColor(0.84, 0.10, hue),
    )
}
