/*
 * The base tones a custom dark palette starts from: three background stops, two panel colours, a
 * glass tint and the orb strength. createDarkSkin takes every background and surface colour of
 * the skin from the chosen tone; the accent hue and text level come from the user.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color

/** 深色配色的底调。 */
enum class DarkTone(
    val displayName: String,
    val description: String,
    val bgTop: Color,
    val bgMid: Color,
    val bgBottom: Color,
    val panel: Color,
    val panelVariant: Color,
    val glassTint: Color,
    /** Orb strength of the skin built on this tone. */
    val washAngle: Float,
) {
    DEFAULT("深夜蓝", "偏冷的藏青夜色", Color(0xFF0B1220), Color(0xFF0E1626), Color(0xFF0A111E), Color(0xFF14213A), Color(0xFF1D2B45), Color(0xFF1A2A47), 0.3f),
    INK("墨黑", "近乎纯黑的中性底", Color(0xFF0E0E10), Color(0xFF141416), Color(0xFF0A0A0C), Color(0xFF1C1C20), Color(0xFF26262B), Color(0xFF18181C), 0.22f),
    PLUM("暮紫", "带紫调的柔和暗底", Color(0xFF1E1B2C), Color(0xFF262238), Color(0xFF2D2840), Color(0xFF2A2542), Color(0xFF332D4E), Color(0xFF2A2542), 0.3f),
    OCEAN("深海", "青蓝的深水色", Color(0xFF0A1020), Color(0xFF0C1428), Color(0xFF070C18), Color(0xFF16203A), Color(0xFF1C2848), Color(0xFF141E36), 0.3f),
    FOREST("林夜", "墨绿的林间夜色", Color(0xFF0C1612), Color(0xFF101E18), Color(0xFF09120E), Color(0xFF16261F), Color(0xFF1E3229), Color(0xFF142019), 0.26f);

    /** The swatch colours the dark palette dialog shows for this tone. */
    val base: Color get() = bgMid
    val highlight: Color get() = panelVariant
    val shadow: Color get() = bgBottom

    companion object {
        /** Every tone in ordinal order; the stored tone indexes this list. */
        @JvmField val ALL: List<DarkTone> = entries.toList()
    }
}
