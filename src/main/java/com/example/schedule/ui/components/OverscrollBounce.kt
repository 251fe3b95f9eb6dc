/*
 * Adds a rubber-band overscroll effect to a modifier chain. The modifier builds a nested scroll
 * connection over a shared OverscrollBounceState. After each successful composition it gives that
 * state the current spec and coroutine scope, and it shifts the content by the state's offset in a
 * graphics layer. The two functions below the modifier are inverses below the cap: one maps a raw
 * pull to a visible stretch, and the other turns a stretch back into its pull.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sign

/**
 * 为任何需要滚动的 Composable 添加过度拉伸回弹效果（橡皮筋拉伸）。
 *
 * 当内容滚动到边界时继续拉动，内容会有橡皮筋拉伸效果，
 * 松手后平滑回弹到原位。通过 nestedScroll 捕获过度拉动。
 *
 * - 回弹位移通过 `graphicsLayer` 应用，不破坏手势坐标系
 *
 * @param spec 回弹配置
 * @param state 回弹状态（可复用同一状态）
 */
@Composable
fun Modifier.overscrollBounce(
  spec: OverscrollBounceSpec = OverscrollBounceDefaults.Default,
  state: OverscrollBounceState = rememberOverscrollBounceState(),
): Modifier {
  if (!spec.enabled) return this

  val coroutineScope = rememberCoroutineScope()
  val maxStretchPx = with(LocalDensity.current) { spec.maxStretch.toPx() }

  // 创建 NestedScrollConnection 以捕获过度拉动
  val connection = remember(state, maxStretchPx, spec.dampingPower) {
    // This connection is rebuilt only when the state, the pixel cap or the damping power changes;
    // spring settings reach the state through update instead.
    BounceNestedScrollConnection(
      state = state,
      maxStretchPx = maxStretchPx,
      dampingPower = spec.dampingPower,
    )
  }

  // 同步最新配置到状态（供回弹动画使用）
  SideEffect {
    // settle reads the spec and scope from the state and returns early without them, so this must
    // have run once before any release can animate.
    state.update(spec = spec, coroutineScope = coroutineScope)
  }

  return this
    .clipToBounds()
    .graphicsLayer {
      // Because the offset is read inside the layer block, changes redraw the layer without
      // recomposing. clipToBounds cuts the shifted content at its unshifted bounds.
      translationY = state.offset.floatValue
    }
    .nestedScroll(connection)
}

/**
 * 在 Composable 中记住 OverscrollBounceState
 */
@Composable
fun rememberOverscrollBounceState(): OverscrollBounceState {
  return remember { OverscrollBounceState() }
}

/**
 * 橡皮筋阻尼算法
 * 将原始拉动距离映射为受阻尼的拉伸距离，结果不超过 maxStretchPx。
 */
internal fun rubberBandOffset(
  rawOffset: Float,
  maxStretchPx: Float,
  dampingPower: Float,
): Float {
  if (rawOffset == 0f || maxStretchPx <= 0f) return 0f
  val magnitude = abs(rawOffset)
  val power = dampingPower.coerceAtLeast(0.001f)

  // p=1: f(x)=1-exp(-x/h)
  // p!=1: f(x)=1-(1+x*(p-1)/h)^(-1/(p-1))
  val damped = if (abs(power - 1f) < 0.001f) {
    1f - exp(-magnitude / maxStretchPx)
  } else {
    val exponent = power - 1.0
    (1.0 - (magnitude * exponent / maxStretchPx + 1.0).pow(-1.0 / exponent)).toFloat()
  }
  // Example with a 100px cap and power 1.35: a 100px pull gives 1.35^(-1/0.35) ≈ 0.424, so damped
  // ≈ 0.576 and stretch ≈ 57.6px.
  var stretch = damped.coerceIn(0f, 0.999f) * maxStretchPx

  // 超过拐点的部分按 0.85 的额外斜率放大，并限制在上限以内
  val kneePoint = 0.35f * maxStretchPx
  if (stretch > kneePoint) {
    // Past the knee at 35% of the cap, the excess grows by another 0.85 times. In the example,
    // 57.6 becomes 22.6 × 0.85 + 57.6 ≈ 76.8px, and any result is then capped at 99.9% of the cap.
    stretch = (stretch - kneePoint) * 0.85f + stretch
    val limit = maxStretchPx * 0.999f
    if (stretch > limit) {
      stretch = limit
    }
  }

  val sign = rawOffset.sign
  return sign * stretch
}

/**
 * rubberBandOffset 的逆运算：由拉伸距离还原原始拉动距离
 */
internal fun inverseRubberBand(
  bounceOffset: Float,
  maxStretchPx: Float,
  dampingPower: Float,
): Float {
  if (bounceOffset == 0f || maxStretchPx <= 0f) return 0f
  val magnitude = abs(bounceOffset).coerceAtMost(maxStretchPx * 0.999f)
  val power = dampingPower.coerceAtLeast(0.001f)

  // 逆转拐点之后的线性放大
  val kneePoint = maxStretchPx * 0.35f
  val rawMagnitude = if (magnitude <= kneePoint) {
    magnitude
  } else {
    ((kneePoint * 0.85f + magnitude) / 1.85f).coerceAtLeast(0f)
  }

  // 反演 rubberBand 的衰减法则
  val dampingRatio = (rawMagnitude / maxStretchPx).coerceIn(0f, 0.998f)
  val originalDamped = if (abs(power - 1f) < 0.001f) {
    // offset = h(1 - exp(-dr))
    -ln(1.0 - dampingRatio)
  } else {
    // offset = h * (1 - (1 + dr(p-1))^(-1/(p-1)))
    val exponent = power - 1.0
    ((1.0 - dampingRatio).pow(-exponent) - 1.0) / exponent
  }
  return bounceOffset.sign * (originalDamped * maxStretchPx).toFloat()
}
