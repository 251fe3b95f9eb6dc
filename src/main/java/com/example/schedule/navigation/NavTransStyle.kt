/*
 * The page transition chosen in settings. NavTransitions.kt maps each style to its enter, exit and
 * entrance animations; the stored value is the ordinal, and IOS (Cupertino push) is the default
 * once migrateNavTransitionToCupertinoIfNeeded has cleared an older choice.
 */
package com.example.schedule.navigation

enum class NavTransStyle {
    INSTANT,
    SHARED,
    IOS,
    SCALE,
    BLUR;

    companion object {
        val DEFAULT: NavTransStyle = IOS

        /** The style at a stored index; an unknown index gives DEFAULT. */
        fun fromIndex(index: Int): NavTransStyle = entries.getOrElse(index) { DEFAULT }
    }
}
