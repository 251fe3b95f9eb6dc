package com.example.schedule.ui.theme

/** 单色系的用户输入：基础色相 + 底色明度 + 层级分布 + 底调 + 明暗。 */
data class MonoInput(
    val hue: Float = 212f,            // 基础色相，按 0–360 取模
    val paperLightness: Float = 0.96f,// 浅色下的底色明度（按 0.7–1.0 截取）
    val spread: Float = 0.55f,        // 层级分布（按 0.2–0.9 截取，越大层级越拉开）
    val paper: MonoPaper = MonoPaper.COOL,
    val dark: Boolean = false,
)
