package com.example.schedule.ui.theme

/** OKLCH 空间色彩。L 明度 0–1，C 饱和（约 0–0.4），H 色相 0–360。 */
data class Oklch(val l: Float, val c: Float, val h: Float)
