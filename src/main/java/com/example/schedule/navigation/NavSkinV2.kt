/*
 * The v2 nav bar skins (settings values 14 to 35 of the bar style) with their names, and the enums
 * their recipes (NavSkinV2Spec) are made of: the bar's geometry, how a tab shows it is selected, and
 * the optional centre button.
 */
package com.example.schedule.navigation

/** v2 底栏皮肤；id 为设置里保存的样式值。 */
enum class NavSkinV2(val id: Int, val label: String) {
    S1(14, "iOS 浅色底栏"),
    S2(15, "iOS 深色底栏"),
    S3(16, "悬浮胶囊 · 浅色"),
    S4(17, "悬浮胶囊 · 磨砂无字"),
    S5(18, "悬浮胶囊 · 深色红调"),
    S6(19, "纯黑底栏 · 仅图标"),
    S7(20, "纯白底栏 · 仅图标"),
    S8(21, "暗色底栏"),
    S9(22, "浅灰底栏 · 角标"),
    S10(23, "透明底栏 · 拍摄键"),
    S11(24, "白色底栏 · 发布键"),
    S12(25, "白色底栏 · 粉色角标"),
    S13(26, "白色底栏 · 悬浮加号"),
    S14(27, "白色底栏 · 墨色"),
    S15(28, "顶部标签"),
    LISTEN_WIND(29, "悬浮胶囊 · 蓝调"),
    RELAX_ZEN(30, "悬浮胶囊 · 可收起"),
    POMODORO(31, "悬浮胶囊 · 展开标签"),
    TIS_INK(32, "半透明底栏"),
    BUY_BELL(33, "悬浮胶囊 · 夜光"),
    S21(34, "悬浮胶囊 · 纸纹"),
    S22(35, "悬浮毛玻璃 · 真模糊");

    companion object {
        /** The skin saved under a bar style value, or null outside 14..35. */
        fun fromPersisted(id: Int): NavSkinV2? = entries.firstOrNull { it.id == id }

        fun fromIndex(id: Int): NavSkinV2? = fromPersisted(id)
    }
}

/** Docked across the bottom, or floating as a capsule. */
enum class NavSkinV2Geo { DOCK, FLOAT }

/** How the selected tab is marked: tinted, or its icon swapped for the filled one. */
enum class NavSkinV2Sel { TINT, FILL_SWAP }

/** The button some skins put between the tabs. */
enum class NavSkinV2Center { CAPTURE, PUBLISH }
