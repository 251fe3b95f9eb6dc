/*
 * Holds the look of one week-view card: a background brush, a shape, border width and color,
 * elevation, a decoration and several Long color values for accent, text, divider and shadow.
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
    val borderWidth: Float,
    val borderColor: Long,
    val elevation: Float,
    val accentColor: Long,
    val titleColor: Long,
    val subtitleColor: Long,
    val timeColor: Long,
    val dividerColor: Long,
    val decor: CardDecor,
    val shadowColor: Long
) {
    /**
     * Declared as a general Shape though only a RoundedCornerShape is accepted, so readers of this
     * property get the broader type.
     */
    val shape: Shape = shape

    // Takes extra arguments that are ignored; the shadow color falls back to Color.Transparent.
    constructor(
        background: Brush,
        shape: RoundedCornerShape,
        borderWidth: Float,
        borderColor: Long,
        elevation: Float,
        accentColor: Long,
        titleColor: Long,
        subtitleColor: Long,
        timeColor: Long,
        dividerColor: Long,
        ignoredColor: Long,
        decor: CardDecor,
        ignoredFlag: Boolean,
        ignoredColor2: Long,
        ignoredColor3: Long,
        ignoredColor4: Long,
        ignoredWidth: Float
    ) : this(
        background,
        shape,
        borderWidth,
        borderColor,
        elevation,
        accentColor,
        titleColor,
        subtitleColor,
        timeColor,
        dividerColor,
        decor,
        Color.Transparent
    )
}
