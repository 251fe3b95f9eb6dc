package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color

/** 自定义配色的通用结果：一份皮肤 + 课程色种子。 */
data class PaletteResult(val spec: SkinSpec, val courseSeeds: List<Color>)
