/*
 * The weather corrections of the space-time palette: a chroma scale, a hue turn in degrees and a
 * lightness shift that tonalPalette applies on top of the hour's sky colour.
 */
package com.example.schedule.ui.theme

/** 时空配色的天气修正。 */
enum class SkyWeather(val label: String, val chromaScale: Float, val hueShift: Float, val lightnessShift: Float) {
    SUNNY("晴", 1.15f, 0f, 0.02f),
    CLOUDY("多云", 0.80f, -6f, -0.01f),
    RAIN("雨", 0.52f, -28f, -0.05f),
    SNOW("雪", 0.45f, -12f, 0.04f),
    FOG("雾", 0.60f, 0f, 0.01f);

    companion object {
        /** Every weather in ordinal order; the stored weather index indexes this list. */
        @JvmField val ALL: List<SkyWeather> = entries.toList()
    }
}
