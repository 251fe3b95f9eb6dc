/*
 * The kinds of custom palette. Settings store a kind by its ordinal (light 0, dark 1, mono 2,
 * space-time 3, monet 4, photo 5, adjective 6), and MainActivity dispatches on those ordinals.
 */
package com.example.schedule.ui.theme

/** 自定义配色的种类：标题 + 说明。 */
enum class PaletteKind(val title: String, val description: String) {
    LIGHT("浅色配色", "两种颜色洗白成浅色底，强调色按深度压暗"),
    DARK("深色配色", "深色底调 + 强调色相 + 文字亮度"),
    MONO("单色系", "一把色相铺满底面、强调与文字，层级按明度拉开"),
    SPACE_TIME("时空配色", "随时刻与天气变化的天光配色"),
    MONET("莫奈取色", "从一个种子色生成整条色调板"),
    PHOTO("照片取色", "从照片的渐变色带取底色与强调色"),
    ADJECTIVE("形容词配色", "挑最多三个形容词，混合成一套配色");

    companion object {
        /** Every kind in ordinal order. */
        @JvmField val ALL: List<PaletteKind> = entries.toList()

        /** The kind stored under [index]; an index outside the list gives [LIGHT]. */
        fun fromIndex(index: Int): PaletteKind = entries.getOrElse(index) { LIGHT }
    }
}
