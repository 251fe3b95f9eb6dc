/*
 * Holds the look of one week-view card: a background brush, a shape, border width and color,
 * elevation and shadow color, title, subtitle and time colors, an accent, a decoration and an
 * inner sheen color.
 * Callers build it through either constructor, and both end in the primary one, so every instance
 * carries the same set of readable properties.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class CardStyle(
    val background: Brush,
    shape: RoundedCornerShape,
    val borderWidthDp: Float,
    val borderColor: Color,
    val elevationDp: Float,
    val shadow: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val timeColor: Color,
    val accent: Color,
    val decor: CardDecor,
    val innerSheenArgb: Color
) {
    /**
     * Declared as a general Shape though only a RoundedCornerShape is accepted, so readers of this
     * property get the broader type.
     */
    val shape: Shape = shape

    // Takes extra arguments that are ignored; the inner sheen falls back to Color.Transparent.
    constructor(
        background: Brush,
        shape: RoundedCornerShape,
        borderWidth: Float,
        borderColor: Color,
        elevation: Float,
        shadow: Color,
        titleColor: Color,
        subtitleColor: Color,
        timeColor: Color,
        accent: Color,
        ignoredColor: Color,
        decor: CardDecor,
        ignoredFlag: Boolean,
        ignoredColor2: Color,
        ignoredColor3: Color,
        ignoredColor4: Color,
        ignoredWidth: Float
    ) : this(
        background,
        shape,
        borderWidth,
        borderColor,
        elevation,
        shadow,
        titleColor,
        subtitleColor,
        timeColor,
        accent,
        decor,
        Color.Transparent
    )
}
