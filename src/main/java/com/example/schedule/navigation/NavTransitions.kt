/*
 * Builds the navigation animations for each NavTransStyle. enterTransition and exitTransition
 * create the page-change transitions, NavBlurFx wraps content in a blur that fades out, and
 * rememberNavEntrance returns a modifier that fades header content in while sliding it up. All of
 * them use the two shared easings and the same duration for a given style, so page and header
 * motion end together.
 */
package com.example.schedule.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

// 缓动曲线
val StandardEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)            // 平滑减速
val EmphasizedEasing = CubicBezierEasing(0.32f, 0.72f, 0f, 1f)      // iOS 推挤使用

/**
 * 模糊渲染效果（renderEffect 仅在安卓 12 及以上生效，更低版本忽略）。
 * 非冷启动时模糊程度从 1 衰减到 0，形成"模糊溶解"效果。
 */
@Composable
fun NavBlurFx(blur: Boolean, content: @Composable () -> Unit) {
    if (!blur) {
        content(); return
    }
    // The start value is read from NavColdStart only once, when first remembered. On a cold start
    // it is 0, so nothing is blurred and the effect skips animating.
    val blurAnim = remember { Animatable(if (NavColdStart.coldStartState.value) 0f else 1f) }
    // Keyed on Unit, so this runs once each time the wrapper enters composition.
    LaunchedEffect(Unit) {
        if (blurAnim.value > 0f) {
            blurAnim.animateTo(0f, tween(360, easing = StandardEasing))
        }
    }
    Box(modifier = Modifier.graphicsLayer {
        // blurAnim → 0 时无模糊；blurAnim = 1 时是最大模糊
        val r = blurAnim.value * 20.dp.toPx()
        // A null effect at radius 0 drops the blur once the animation ends.
        renderEffect = if (r > 0f) BlurEffect(r, r, TileMode.Clamp) else null
    }) {
        content()
    }
}


/**
 * The when has no else branch, so a new style needs a label here before the code compiles.
 */
fun NavTransStyle.describe() = when (this) {
    NavTransStyle.INSTANT  -> "极速淡入淡出（无感·最省电）"
    NavTransStyle.SHARED   -> "共享轴 · 微视差（Material 标准）"
    NavTransStyle.IOS      -> "iOS 推挤（整幅推入·无缩影）"
    NavTransStyle.SCALE    -> "缩放景深（展开·层次感）"
    NavTransStyle.BLUR     -> "模糊溶解（安卓 12+，低版本自动降级）"
}

// ===== 页面切换效果（EnterTransition / ExitTransition）=====
//
// 参数：
//   style    - 当前选定的过渡效果
//   tabIndex - 目标屏的底栏下标（SHARED / IOS 的水平位移使用）
//   forward  - 仅 SCALE 使用：true 从 0.94 放大进入，false 从 1.08 缩小进入

/** 进入 → EnterTransition。 */
fun enterTransition(style: NavTransStyle, tabIndex: Int, forward: Boolean): EnterTransition =
    when (style) {
        NavTransStyle.INSTANT -> fadeIn(tween(150))
        // slideOffsetSign gives -1 for indices 0 to 3 and +1 otherwise. With a width of 1000 px
        // and a sign of -1, the page starts 40 px to the left.
        NavTransStyle.SHARED -> slideInHorizontally(
            animationSpec        = tween(280, easing = StandardEasing),
            initialOffsetX       = { full -> (full * 0.04f * slideOffsetSign(tabIndex)).toInt() }
        ) + fadeIn(tween(280, easing = StandardEasing))
        // IOS moves the full width with no fade, so the incoming page starts fully off-screen.
        NavTransStyle.IOS -> slideInHorizontally(
            animationSpec  = tween(360, easing = EmphasizedEasing),
            initialOffsetX = { full -> (full * 1.0f * slideOffsetSign(tabIndex)).toInt() }
        )
        // forward chooses the start scale: 0.94 grows into place and 1.08 shrinks into place.
        NavTransStyle.SCALE -> scaleIn(
            animationSpec            = tween(320, easing = StandardEasing),
            initialScale             = if (forward) 0.94f else 1.08f
        ) + fadeIn(tween(320, easing = StandardEasing))
        NavTransStyle.BLUR -> fadeIn(tween(360, easing = StandardEasing))
    }

/** 离开 → ExitTransition。tabIndex = 目标屏的下标（用于决定往哪边推出）。 */
fun exitTransition(style: NavTransStyle, tabIndex: Int): ExitTransition =
    when (style) {
        NavTransStyle.INSTANT -> fadeOut(tween(120))
        // The exit negates the sign, so the leaving page drifts opposite to where the entering
        // page started.
        NavTransStyle.SHARED -> slideOutHorizontally(
            animationSpec        = tween(280, easing = StandardEasing),
            targetOffsetX        = { full -> (full * 0.04f * -slideOffsetSign(tabIndex)).toInt() }
        ) + fadeOut(tween(280, easing = StandardEasing))
        NavTransStyle.IOS -> slideOutHorizontally(
            animationSpec  = tween(360, easing = EmphasizedEasing),
            targetOffsetX  = { full -> (full * 1.0f * -slideOffsetSign(tabIndex)).toInt() }
        )
        // 缩放景深的"去向"用纯淡出
        NavTransStyle.SCALE -> fadeOut(tween(320, easing = StandardEasing))
        NavTransStyle.BLUR -> fadeOut(tween(360, easing = StandardEasing))
    }

/** 水平位移方向：下标越界时为正号，否则为负号 */
private fun slideOffsetSign(tabIndex: Int): Int = if (tabIndex < 0 || tabIndex >= 4) 1 else -1

/**
 * 页头轻量入场动画：路由或样式变化时，内容从下方 26dp 处淡入并上移到位。
 * - 首次组合不执行动画
 * - 时长随样式在 150–360ms 之间
 */
@Composable
fun rememberNavEntrance(routeKey: String?, style: NavTransStyle): Modifier {
    // isFirst survives recomposition, so only the first run of the effect skips the animation.
    val isFirst = remember { mutableStateOf(true) }
    val anim = remember { Animatable(1f) }   // 1 = 静置，0 = 开始偏移
    // A new route or style cancels any running animation and restarts this block.
    LaunchedEffect(routeKey, style) {
        if (isFirst.value) {                       // 首进不动画
            isFirst.value = false
            anim.snapTo(1f); return@LaunchedEffect
        }
        val dur = when (style) {
            NavTransStyle.INSTANT                       -> tween<Float>(150)
            NavTransStyle.SCALE                         -> tween<Float>(320, easing = StandardEasing)
            NavTransStyle.IOS                           -> tween<Float>(360, easing = EmphasizedEasing)
            NavTransStyle.BLUR                          -> tween<Float>(360, easing = StandardEasing)
            NavTransStyle.SHARED                        -> tween<Float>(280, easing = StandardEasing)
        }
        // Snapping to 0 makes every change start 26 dp low and transparent, even if an earlier
        // animation was only partly done.
        anim.snapTo(0f)
        anim.animateTo(1f, dur)
    }
    val density = LocalDensity.current
    val maxOffsetPx = with(density) { 26.dp.toPx() }
    return Modifier.graphicsLayer {
        val prog = anim.value       // 0 → 1
        alpha = prog
        // At progress 0.5 and density 3, alpha is 0.5 and the offset is 39 px.
        translationY = (1f - prog) * maxOffsetPx
    }
}
