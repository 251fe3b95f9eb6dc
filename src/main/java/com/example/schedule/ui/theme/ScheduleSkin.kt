/*
 * The app's skins. Settings store a skin by its ordinal, so new skins are only ever appended:
 * CUSTOM sits among the presets, and the later presets, MONO and SOLID follow it. Each preset
 * skin carries its built-in SkinSpec; CUSTOM, MONO and SOLID build theirs from settings and carry
 * MIST's spec as the fallback that ScheduleTheme uses when none is passed.
 */
package com.example.schedule.ui.theme

/** 课表皮肤：显示名 + 内置皮肤规范。 */
enum class ScheduleSkin(val displayName: String, val spec: SkinSpec) {
    MIST("雾蓝", SkinSpec.Sunrise),
    PEACH("蜜桃", SkinSpec.Blossom),
    MINT("薄荷", SkinSpec.Meadow),
    AMETHYST("紫晶", SkinSpec.Midnight),
    SAKURA("樱花", SkinSpec.Dawn),
    NEBULA("星云", SkinSpec.Nightfall),
    INDIGO("靛蓝", SkinSpec.Lavender),
    LEMON("柠檬", SkinSpec.Coral),
    CREAM("奶油", SkinSpec.Sand),
    GLASS("玻璃", SkinSpec.Mint),
    CUSTOM("自定义", SkinSpec.Sunrise),
    CLAY("黏土", SkinSpec.Sky),
    AURORA("极光", SkinSpec.DeepOcean),
    PUDDING("布丁", SkinSpec.Peach),
    CLOUD("云朵", SkinSpec.Ivory),
    PAINT("彩绘", SkinSpec.Rosewood),
    GRAPE("葡萄", SkinSpec.Honey),
    MATCHA("抹茶", SkinSpec.Clover),
    MILKY("银河", SkinSpec.Forest),
    MONO("单色", SkinSpec.Sunrise),
    SOLID("纯色", SkinSpec.Sunrise);

    companion object {
        /** Every skin in ordinal order; a stored id indexes this list. */
        @JvmField val ALL: List<ScheduleSkin> = entries.toList()

        /** The skin stored under [id]; an id outside the list gives [MIST]. */
        fun fromId(id: Int): ScheduleSkin = entries.getOrElse(id) { MIST }
    }
}
