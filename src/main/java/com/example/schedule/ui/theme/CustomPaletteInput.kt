package com.example.schedule.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** 自定义 Palette 的原始参数。 */
@Immutable
data class CustomPaletteInput(
    val kind: PaletteKind,
    val lightA: Color,
    val lightB: Color,
    val lightBgWhiten: Float,
    val lightAccentDepth: Float,
    val darkTone: Int,
    val darkHue: Float,
    val darkTextBoost: Int,
    val mono: MonoInput,
    val spaceTime: SpaceTimeInput,
    val monet: MonetInput,
    val photo: PhotoInput,
    val adjective: AdjectiveInput,
)
