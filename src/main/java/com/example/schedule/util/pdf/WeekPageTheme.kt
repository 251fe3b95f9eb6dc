/*
 * Turns one course plus the page's render theme into a CourseCardVisual for PDF drawing. It first
 * picks a tint: a hue from the name palette when the card style uses it, otherwise the tint
 * nearest the course's stored color for the skin. Ink is then the tint's bright shade on dark
 * pages or its deep shade on light ones. Clay material returns early with a borderless card in the
 * skin's own text colors. Otherwise the card style chooses fill, stripe, radius, border and ink
 * alphas.
 */
package com.example.schedule.util.pdf

import androidx.compose.ui.graphics.Color

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.theme.blendColors
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.ui.week.ScheduleStyle
import com.example.schedule.util.CourseColors
import com.example.schedule.util.NamePalette

/** 按当前皮肤与卡片风格解析单门课程卡片的颜色、圆角与描边。 */
internal fun buildCourseCardVisual(theme: WeekRenderTheme, course: CourseEntity): CourseCardVisual {
    val skin = theme.spec
    val cardSkin = theme.cardSkin
    // colorLocked is stored as an int, and only 1 counts as locked; the nameHues lookup by course
    // name yields null for names not in the map.
    val nameHue = NamePalette.lightnessOrDefault(
        course.colorLocked == 1,
        course.color,
        theme.nameHues[course.name],
    )
    val namePalette = ScheduleStyle.usesNamePalette(cardSkin)
    // A hue alone is not enough; card styles outside the name palette always fall back to
    // nearestTint.
    val tint = if (nameHue != null && namePalette) {
        NamePalette.tintForHue(nameHue)
    } else {
        CourseColors.tintFor(course.color, theme.skin)
    }
    val ink = if (theme.dark) tint.bright else tint.deep
    // Simple mode turns off clay even for clay materials, so those cards go through the card-style
    // branches below.
    val isClay = skin.material.isClay && !theme.simple
    if (isClay) {
        // The fill mixes tint.base with the page background bgMid, with tint.base.alpha as the
        // third argument, so fillAlpha stays 1.
        val fill = blendColors(tint.base, skin.bgMid, tint.base.alpha)
        return CourseCardVisual(
            fill = fill,
            fillAlpha = 1f,
            topLine = null,
            radiusDp = skin.shape.courseCard.value,
            borderDp = 0f,
            borderColor = null,
            clay = true,
            topHighlight = false,
            nameInk = skin.textPrimary,
            roomInk = skin.textSecondary,
            extraInk = skin.textNote,
        )
    }
    // Any card style not listed here reaches the last branch, which builds exactly the same visual
    // as CLASSIC.
    return when (cardSkin) {
        // Border width comes from the material, the border is ink at 0.32 alpha, and topHighlight
        // is on unless simple mode is set.
        CourseCardSkin.CLASSIC -> CourseCardVisual(
            fill = tint.base,
            fillAlpha = 1f,
            topLine = null,
            radiusDp = skin.shape.courseCard.value,
            borderDp = skin.material.borderWidth.value,
            borderColor = ink.copy(alpha = 0.32f),
            clay = false,
            topHighlight = !theme.simple,
            nameInk = ink,
            roomInk = ink.copy(alpha = 0.85f),
            extraInk = ink.copy(alpha = 0.68f),
        )
        CourseCardSkin.MIST -> {
            // The MIST fill and text come from the container and onContainer pair derived from
            // tint, dark flag and bgMid, not from ink.
            val tonal = CourseColors.tonalFor(tint, theme.dark, skin.bgMid)
            CourseCardVisual(
                fill = tonal.container,
                fillAlpha = 1f,
                topLine = null,
                radiusDp = 8f,
                borderDp = 0f,
                borderColor = null,
                clay = false,
                topHighlight = false,
                nameInk = tonal.onContainer,
                roomInk = tonal.onContainer.copy(alpha = 0.82f),
                extraInk = tonal.onContainer.copy(alpha = 0.62f),
            )
        }
        // White fill at 0.06 alpha on dark pages and fully opaque on light ones, so a dark page
        // shows a faint wash behind tinted ink.
        CourseCardSkin.PASTEL -> CourseCardVisual(
            fill = Color.White,
            fillAlpha = if (theme.dark) 0.06f else 1f,
            topLine = null,
            radiusDp = 8f,
            borderDp = 0f,
            borderColor = null,
            clay = false,
            topHighlight = false,
            nameInk = ink,
            roomInk = ink.copy(alpha = 0.82f),
            extraInk = ink.copy(alpha = 0.55f),
        )
        // tint.bright is used for the stripe and all text whatever the dark flag, over a white
        // fill at 0.055 alpha.
        CourseCardSkin.WARM -> CourseCardVisual(
            fill = Color.White,
            fillAlpha = 0.055f,
            topLine = tint.bright,
            radiusDp = 10f,
            borderDp = 0f,
            borderColor = null,
            clay = false,
            topHighlight = false,
            nameInk = tint.bright,
            roomInk = tint.bright.copy(alpha = 0.72f),
            extraInk = tint.bright.copy(alpha = 0.50f),
        )
        // There is no fill (null, alpha 0), only a top line in ink. The name uses a fixed constant
        // chosen by the dark flag, the room uses ink, and extra text uses the same constant at
        // 0.45 alpha.
        CourseCardSkin.DASHED -> CourseCardVisual(
            fill = null,
            fillAlpha = 0f,
            topLine = ink,
            radiusDp = 4f,
            borderDp = 0f,
            borderColor = null,
            clay = false,
            topHighlight = false,
            nameInk = if (theme.dark) Color(0xFFEDEFF6) else Color(0xFF16161C),
            roomInk = ink,
            extraInk = (if (theme.dark) Color(0xFFEDEFF6) else Color(0xFF16161C)).copy(alpha = 0.45f),
        )
        else -> CourseCardVisual(
            fill = tint.base,
            fillAlpha = 1f,
            topLine = null,
            radiusDp = skin.shape.courseCard.value,
            borderDp = skin.material.borderWidth.value,
            borderColor = ink.copy(alpha = 0.32f),
            clay = false,
            topHighlight = !theme.simple,
            nameInk = ink,
            roomInk = ink.copy(alpha = 0.85f),
            extraInk = ink.copy(alpha = 0.68f),
        )
    }
}
