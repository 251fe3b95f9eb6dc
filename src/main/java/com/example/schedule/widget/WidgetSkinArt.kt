/*
 * Maps skin keys to a preview drawable and a grid span by plain lookups, with fallbacks for
 * unknown keys.
 */
package com.example.schedule.widget

import com.example.schedule.R

/**把皮肤编号映射到预览 drawable id */
object WidgetSkinArt {

    /**皮肤预览 icon 对应 drawable */
    fun skinIconRes(skinKey: Int): Int = when (skinKey) {
        // Only keys 4 through 20 have an icon; any other key returns 0, which is not a valid
        // resource id.
        4 -> R.drawable.ic_widget_skin_pixel_dark
        5 -> R.drawable.ic_widget_skin_frost_dark
        6 -> R.drawable.ic_widget_skin_plain
        7 -> R.drawable.ic_widget_skin_aurora
        8 -> R.drawable.ic_widget_skin_ocean
        9 -> R.drawable.ic_widget_skin_forest_dark
        10 -> R.drawable.ic_widget_skin_cyber
        11 -> R.drawable.ic_widget_skin_sakura
        12 -> R.drawable.ic_widget_skin_note
        13 -> R.drawable.ic_widget_skin_latte
        14 -> R.drawable.ic_widget_skin_mint
        15 -> R.drawable.ic_widget_skin_pixel_aurora
        16 -> R.drawable.ic_widget_skin_ink
        17 -> R.drawable.ic_widget_skin_neon
        18 -> R.drawable.ic_widget_skin_dawn
        19 -> R.drawable.ic_widget_skin_mono
        20 -> R.drawable.ic_widget_skin_bionic
        else -> 0
    }

    /**主题网格 span */
    fun skinGridSpan(skinKey: Int): Int = 8 + when (skinKey) {
        // Every key gets a base of 8 plus an extra: key 4 gives 20, key 6 gives 10, key 25 gives
        // 13, and an unlisted key such as 1 gets 8.
        4, 8 -> 12
        5 -> 10
        6 -> 2
        7 -> 8
        else -> when (skinKey) {
            in 21..32 -> 5
            else -> 0
        }
    }
}
