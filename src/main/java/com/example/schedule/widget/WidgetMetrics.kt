/*
 * Scales widget text sizes and spacing by a factor that grows with the widget's width and is
 * reduced by the system font scale.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.LocalSize

/**
 * 响应式字号 / 留白工具。
 *
 * - [scaleByFactor] / [scaleToSp]：按倍率缩放留白（dp）/ 字号。
 * - [responsiveScale]：按当前 Widget 宽度与系统字体缩放计算倍率。
 */
fun Float.scaleByFactor(factor: Float): Dp = (this * factor).dp

/** 以 sp 定义的基准字号转 TextUnit。 */
fun Float.scaleToSp(factor: Float): TextUnit = (this * factor).sp

/**
 * 按 Widget 宽度与系统字体缩放合成倍率，结果限制在 0.7–1.9。
 */
@Composable
fun responsiveScale(base: Float): Float {
    val size = LocalSize.current
    val context = LocalContext.current
    // Width ≤1 counts as unknown and gives 1. For example, at 360dp width with base 1 and
    // fontScale 1.3, the result is 1.2 / 1.15, about 1.04.
    return ((if (size.width.value > 1f) (size.width.value / 300f).coerceIn(0.92f, 1.4f) else 1f) *
        base / context.resources.configuration.fontScale.coerceIn(0.85f, 1.15f)).coerceIn(0.7f, 1.9f)
}
