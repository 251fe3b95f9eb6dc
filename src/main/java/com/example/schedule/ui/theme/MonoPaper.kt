/*
 * The paper undertones of the mono palette: each turns the base hue by a few degrees and sets the
 * chroma that every colour of the mono skin scales from.
 */
package com.example.schedule.ui.theme

/** 单色系的纸底色温：色相偏移 + 基础彩度。 */
enum class MonoPaper(val label: String, val hueShift: Float, val chroma: Float) {
    NEUTRAL("中性", 0f, 0.010f),
    COOL("冷白", -8f, 0.020f),
    WARM("暖黄", 14f, 0.024f),
    TINTED("彩纸", 0f, 0.036f);

    companion object {
        /** Every paper in ordinal order; the stored paper index indexes this list. */
        @JvmField val ALL: List<MonoPaper> = entries.toList()
    }
}
