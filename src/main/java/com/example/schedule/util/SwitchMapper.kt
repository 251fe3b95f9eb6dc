/*
 * Each selector casts its input to a fixed type, so an input of the wrong type throws
 * ClassCastException.
 */
package com.example.schedule.util

// One shared mapping function; the selector picks which conversion is applied.
class SwitchMapper(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (selector) {
        // Negative bytes print as unsigned, so -1 becomes "ff".
        0 -> "%02x".format(value as Byte)
        1 -> "%02x".format(value as Byte)
        2 -> {
            // Keeps capture group 1 and replaces the rest of the match, so the pattern must have
            // one group.
            val match = value as MatchResult
            "${match.groupValues[1]}=[REDACTED]"
        }
        3 -> "%02x".format(value as Byte)
        // Each match of the pattern becomes one space, and the ends are then trimmed.
        4 -> (value as String).replace(QuirkFreeText.repeatedSpacesRegex, " ").trim()
        5 -> (value as SessionRecord).date
        else -> (value as SessionRecord).startSection
    }
}
