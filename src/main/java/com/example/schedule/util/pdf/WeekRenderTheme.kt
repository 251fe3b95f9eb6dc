/*
 * Bundles what card building needs for one render: the skin spec, dark flag, card style, simple
 * mode, skin and per-name hues. create derives the dark flag from the background luminance, and
 * the card style from the accent index and that flag, so building through create keeps the three
 * consistent.
 */
package com.example.schedule.util.pdf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.ui.week.ScheduleStyle

data class WeekRenderTheme(
    val spec: SkinSpec,
    val dark: Boolean,
    val cardSkin: CourseCardSkin,
    val simple: Boolean,
    val skin: ScheduleSkin,
    val nameHues: Map<String, Double>,
) {
    /**
     * Dark pages use spec.primary and light pages use accentTitle.
     */
    val surfaceColor: Color
        get() = if (dark) spec.primary else spec.accentTitle

    companion object {
        fun create(
            spec: SkinSpec,
            accentIdx: Int,
            simple: Boolean,
            skin: ScheduleSkin,
            nameHues: Map<String, Double>,
        ): WeekRenderTheme {
            // 背景亮度低于一半视为深色
            val dark = spec.bgMid.luminance() < 0.5f
            return WeekRenderTheme(
                spec = spec,
                dark = dark,
                cardSkin = ScheduleStyle.cardSkinFor(accentIdx, dark),
                simple = simple,
                skin = skin,
                nameHues = nameHues,
            )
        }
    }
}
