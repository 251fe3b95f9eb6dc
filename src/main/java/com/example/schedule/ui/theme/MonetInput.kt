package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color

/** 莫奈风格的输入：种子色 + 色调 + 明暗。 */
data class MonetInput(
    val seed: Color,
    val tone: Int,
    val dark: Boolean,
)
