/*
 * The look of the settings home page: the default cards, WeChat-style groups (square or rounded),
 * glass, paper or capsule cards. Stored as its ordinal under settings_home_style.
 */
package com.example.schedule.data.settings

enum class SettingsHomeStyle(val label: String) {
    DEFAULT("默认"),
    WECHAT("微信分组"),
    ROUNDED("圆角分组"),
    GLASS("玻璃"),
    PAPER("纸张"),
    CAPSULE("胶囊");

    companion object {
        /** The style at a stored index; an unknown index gives DEFAULT. */
        fun fromIndex(index: Int): SettingsHomeStyle = entries.getOrElse(index) { DEFAULT }
    }
}
