/*
 * Holds the visible bounce offset that the modifier applies, along with the spec and scope it last
 * received through update. settle springs from the core's maxDistance back to zero, passing each
 * frame through the RubberBandCore and copying out its offset. settle does nothing until update
 * has run.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

/**
 * 过度拉伸回弹效果的状态管理
 *
 * 回弹使用弹簧动画平滑返回原点。
 */
class OverscrollBounceState {

  // 对外暴露的平滑动画偏移量
  @JvmField
  val offset = mutableFloatStateOf(0f)

  // 内部衰减逻辑核心
  @JvmField
  internal val rubberBand = RubberBandCore()

  @JvmField
  internal var scope: CoroutineScope? = null
  @JvmField
  internal var spec: OverscrollBounceSpec? = null

  // 当前回弹动画的协程 Job
  internal var settleJob: Job? = null

  /**
   * 同步最新的配置与协程作用域
   */
  internal fun update(spec: OverscrollBounceSpec, coroutineScope: CoroutineScope) {
    this.spec = spec
    this.scope = coroutineScope
  }

  /**
   * 手势结束（抬手），用弹性动画平滑回弹到原位
   */
  internal fun settle() {
    val s = spec ?: return
    val coroutineScope = scope ?: return
    // A new release cancels any spring still running, so an old animation stops writing the
    // offset.
    settleJob?.cancel()
    settleJob = null

    // 抬手时重置核心偏移
    rubberBand.offset = 0f

    val startOffset = rubberBand.maxDistance

    // Offsets under half a pixel snap straight to zero instead of starting a spring.
    if (abs(startOffset) < 0.5f) {
      rubberBand.maxDistance = 0f
      rubberBand.offset = 0f
      offset.floatValue = 0f
      return
    }

    // 从当前偏移开始回弹动画
    settleJob = coroutineScope.launch {
      animate(
        initialValue = startOffset,
        targetValue = 0f,
        initialVelocity = 0f,
        animationSpec = spring(
          dampingRatio = s.springDampingRatio,
          stiffness = s.springStiffness,
        ),
      ) { value, _ ->
        // 强制刷新 core：回弹中的偏移写回 maxDistance，新的拖动从这里接着算
        rubberBand.maxDistance = value
        offset.floatValue = rubberBand.maxDistance
      }
    }
  }
}
