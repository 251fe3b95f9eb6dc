package com.example.schedule.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 过度拉伸回弹效果的配置参数
 *
 * @property enabled 是否启用回弹效果
 * @property maxStretch 最大拉伸幅度（dp），默认 120dp
 * @property dampingPower 阻尼指数，值越大越难拉动（默认 1.35）
 * @property springDampingRatio 弹簧阻尼比（1.0 为临界阻尼，无回弹）
 * @property springStiffness 弹簧刚度（越高回弹越快，默认 120）
 */
data class OverscrollBounceSpec(
  val enabled: Boolean = true,
  val maxStretch: Dp = 120.dp,
  val dampingPower: Float = 1.35f,
  val springDampingRatio: Float = Spring.DampingRatioNoBouncy,
  val springStiffness: Float = 120f,
)
