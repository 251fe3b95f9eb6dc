package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * 亮色预设：名称、一对配色，以及 [bgWhiten] 与 [accentDepth] 两个系数。
 */
internal data class LightPreset(
    val name: String,
    val colorA: Color,
    val colorB: Color,
    val bgWhiten: Float,
    val accentDepth: Float,
)
