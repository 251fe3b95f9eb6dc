/*
 * Groups a border width and a course-cell decoration choice with the shadow and highlight settings
 * that only the CLAY decoration uses. Every field has a default, so callers override only what
 * differs.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 材质规格：描边宽度 + 课程格子装饰（[CourseDeco]）及 CLAY 装饰所用的阴影参数。
 */
data class MaterialSpec(
    /** 描边宽度。 */
    val borderWidth: Dp = 1.dp,
    /** 课程格子装饰；默认 NONE。 */
    val courseDeco: CourseDeco = CourseDeco.NONE,
    /**
     * CLAY 装饰参数：阴影色 / 高光色 / 阴影偏移 / 模糊半径。
     */
    val clayShadow: Color = Color(0xFFC9CFD9),
    val clayLight: Color = Color(0xFFFFFFFF),
    val clayOffset: Dp = 5.dp,
    val clayBlur: Dp = 12.dp,
) {
    /**
     * Derived on every read from courseDeco, so it can never disagree with that field.
     */
    val isClay: Boolean get() = courseDeco == CourseDeco.CLAY
}
