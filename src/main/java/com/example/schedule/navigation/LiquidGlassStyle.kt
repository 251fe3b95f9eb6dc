package com.example.schedule.navigation

/**
 * Настройки "жидкого стекла" для нижней панели.
 *
 * @property blurDp блюр в dp.
 * @property refractionHeightDp высота области преломления.
 * @property refractionAmountDp интенсивность преломления.
 * @property saturation множитель насыщенности.
 * @property fillAlpha прозрачность заливки.
 * @property pillStrength сила эффекта пилюль.
 * @property barHeightDp высота панели.
 * @property radiusDp радиус закругления панели.
 */
data class LiquidGlassStyle(
    val blurDp: Float = 10f,
    val refractionHeightDp: Float = 24f,
    val refractionAmountDp: Float = 24f,
    val saturation: Float = 1.6f,
    val fillAlpha: Float = 0.2f,
    val pillStrength: Float = 1f,
    val barHeightDp: Float = 68f,
    val radiusDp: Float = 34f
)
