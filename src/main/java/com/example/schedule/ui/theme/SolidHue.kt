/*
 * The hues of the solid skin. createSolidSkin and CourseColors.solidPalette derive every colour
 * from a hue's angle and saturation; settings store the ordinal.
 */
package com.example.schedule.ui.theme

/** 纯色皮肤的色相：角度 + 饱和度。 */
enum class SolidHue(val displayName: String, val note: String, val hue: Float, val saturation: Float) {
    SLATE("石板蓝", "冷静的灰蓝", 215f, 0.32f),
    OCEAN("海蓝", "明快的正蓝", 210f, 0.62f),
    TEAL("青碧", "偏绿的青色", 178f, 0.48f),
    SAGE("鼠尾草", "灰调的草绿", 140f, 0.28f),
    OLIVE("橄榄", "暖调的黄绿", 80f, 0.36f),
    AMBER("琥珀", "温暖的橙黄", 38f, 0.62f),
    TERRACOTTA("陶土", "砖红偏橙", 16f, 0.48f),
    ROSE("玫瑰", "柔和的粉红", 345f, 0.45f),
    PLUM("梅紫", "偏红的紫", 300f, 0.32f),
    VIOLET("堇紫", "偏蓝的紫", 262f, 0.46f),
    GRAPHITE("石墨", "几乎无彩的灰", 220f, 0.06f);

    companion object {
        /** The hue stored under [id]; an id outside the list gives [SLATE]. */
        fun fromId(id: Int): SolidHue = entries.getOrElse(id) { SLATE }
    }
}
