/*
 * The three looks of the minimal capsule toolbar (toolbar styles 1 and 11 to 13): separate
 * capsules, glass capsules on one shared panel, or slots sunk into that panel.
 */
package com.example.schedule.ui.week

/** 极简胶囊工具栏的形态。 */
enum class CapsuleToolbarVariant {
    /** 各自独立的胶囊（样式 1）。 */
    CAPS,
    /** 一体面板内的凹槽（样式 12、13）。 */
    SLOTS,
    /** 一体玻璃板上的胶囊（样式 11）。 */
    CAPS_WIDE;

    companion object {
        /** 工具栏样式对应的胶囊形态；非极简胶囊样式为 null。 */
        fun fromToolbarStyle(style: Int): CapsuleToolbarVariant? = when (style) {
            1 -> CAPS
            11 -> CAPS_WIDE
            12, 13 -> SLOTS
            else -> null
        }
    }
}
