/*
 * The toggle-switch skins. SkinnedSwitch picks the composable by ordinal and settings store the
 * ordinal, so the order here is the order of SkinnedSwitch's branches.
 */
package com.example.schedule.ui.components

/** 全 App 开关皮肤。 */
enum class SwitchSkin(val label: String) {
    CLASSIC("经典"),
    MINIMAL("极简"),
    NEUMORPHIC("新拟态"),
    ON_OFF("ON / OFF"),
    LIQUID("液态"),
    BOUNCY("弹跳"),
    SPACE_DAY_NIGHT("日夜星空"),
    UIVERSE("日月圆盘");

    companion object {
        /** Every skin in ordinal order. */
        @JvmField val ALL: List<SwitchSkin> = entries.toList()

        /** The skin stored under [id]; an id outside the list gives [CLASSIC]. */
        fun fromId(id: Int): SwitchSkin = entries.getOrElse(id) { CLASSIC }
    }
}
