package com.example.schedule.util.pdf

import androidx.compose.ui.graphics.Color

/**
 * 单张课程卡片解析得到的视觉（纯数据）。
 */
data class CourseCardVisual(
    /** null 表示不填充。 */
    val fill: Color?,
    val fillAlpha: Float,
    /** 色条颜色；无色条时为 null。 */
    val topLine: Color?,
    /** 圆角。 */
    val radiusDp: Float,
    val borderDp: Float,
    val borderColor: Color?,
    /** 黏土材质卡片。 */
    val clay: Boolean,
    val topHighlight: Boolean,
    val nameInk: Color,
    val roomInk: Color,
    val extraInk: Color,
)
