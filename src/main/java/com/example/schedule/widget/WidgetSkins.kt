/*
 * Turns the saved skin setting into a SkinSpec and picks the widget background colour from it.
 */
package com.example.schedule.widget

import androidx.compose.ui.graphics.Color
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.settings.fromSettings
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.buildPaletteSpec

/** 深色皮肤用 'bgMid'，否则用半透明白色 */
internal fun resolveSkinColor(spec: SkinSpec): Color =
    if (spec.dark) spec.bgMid else Color(0xF2FFFFFF)

/** 把 skinKey 解析成 [SkinSpec] */
fun resolveSkin(settings: AppSettings): SkinSpec {
    val skin = ScheduleSkin.fromId(settings.scheduleSkin)
    // CUSTOM and MONO are rebuilt from the user's tone settings on each call, MONO with its
    // palette kind forced; every other skin returns its fixed spec.
    return when (skin) {
        ScheduleSkin.CUSTOM -> {
            val tone = settings.fromSettings()
            buildPaletteSpec(tone)
        }
        ScheduleSkin.MONO -> {
            val tone = settings.fromSettings(PaletteKind.MONO)
            buildPaletteSpec(tone)
        }
        else -> skin.spec
    }
}
