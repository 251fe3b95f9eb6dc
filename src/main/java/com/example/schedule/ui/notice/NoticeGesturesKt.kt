/*
 * Provides the gestures and header for a notice list: a row that slides right to reveal a delete
 * button, a nested-scroll modifier that turns overscroll at the list edges into a refresh request,
 * a horizontal swipe that flips between notices, and a refresh header that draws a shared
 * NoticeRefreshState. That state is written from three places: the edge-refresh connection moves
 * it through IDLE, DRAG and REFRESHING, NoticeRefreshSyncEffect moves it to DONE when the outer
 * refresh ends, and the indicator only reads it. A DONE phase always returns to IDLE after 1.1 s
 * through the sync effect, so the effect must be composed alongside the indicator for the header
 * to close.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.Haptics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * SwipeToDeleteRow
 * 滑动删除通知条目。
 * 卡片跟手向右拖动，露出左侧红色删除按钮；松手时超过按钮宽度的 45% 则展开，否则回弹。
 */
@Composable
fun SwipeToDeleteRow(
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    radius: Dp? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // 尺寸与密度
    val density = LocalDensity.current
    // The button width in pixels is both the drag clamp and the open position; at density 3 the 88
    // dp width gives 264 px, so a release at 119 px or more (45%) opens fully.
    val widthPx = with(density) { deleteActionWidth.toPx() }

    // 滑动状态：offset 表示卡片向右位移的像素值，范围 [0, widthPx]
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // The click handler reads the latest onDelete through this holder, so a new lambda takes
    // effect without rebuilding the clickable.
    val currentOnDelete = rememberUpdatedState(onDelete)

    Box(modifier = modifier
        .fillMaxWidth()) {
        // 动作层背景：铺满整行，卡片移开后才显示
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .then(if (radius != null) Modifier.clip(RoundedCornerShape(radius)) else Modifier)
                    .graphicsLayer {
                        // At rest (offset 0) the whole action layer is transparent, and it is only
                        // drawn once the card has moved by any amount.
                        this.alpha = if (offset.value > 0f) 1.0f else 0.0f
                    }
                    .background(noticeBackgroundColor, RectangleShape),
                contentAlignment = Alignment.CenterStart
            ) {
                // 删除按钮
                Box(modifier = Modifier
                    .width(width = deleteActionWidth)
                    .fillMaxHeight()
                    .clickable(role = null, onClickLabel = null, onClick = {
                        if (offset.value > 0f) currentOnDelete.value()
                    }),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                        ) {
                        Icon(
                            imageVector = Icons.Outlined.Delete,
                            contentDescription = "删除",
                            tint = Color.White
                            )
                        Text(
                            text = "删除",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            )
                    }
                }
            }

        // 卡片正文（随 offset 跟手位移）
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.roundToInt(), y = 0) }
                .pointerInput(widthPx) {
                    // Keyed on widthPx, so a density change restarts the detector with the new
                    // clamp and release threshold instead of keeping stale values in its closures.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            scope.launch {
                                // With widthPx = 264, a release at offset 120 gives 120 >= 118.8
                                // and animates to 264, while a release at 100 springs back to 0.
                                val open = offset.value >= widthPx * 0.45f
                                offset.animateTo(
                                    targetValue = if (open) widthPx else 0.0f,
                                    animationSpec = tween(durationMillis = 230, easing = LinearEasing)
                                )
                            }
                        },
                        onDragCancel = {
                            // 拖动被打断时回弹
                            scope.launch {
                                offset.animateTo(
                                    targetValue = 0.0f,
                                    animationSpec = tween(durationMillis = 230, easing = LinearEasing)
                                )
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            scope.launch {
                                // Each drag delta launches its own snap, and the clamp keeps the
                                // card from moving left of its rest position or past the button
                                // width; dragging left from an open card closes it.
                                offset.snapTo(
                                    // 向右拖为正数，向左拖为负数
                                    (offset.value + dragAmount).coerceIn(0.0f, widthPx)
                                )
                            }
                        }
                    )
                },
        ) {
            content()
        }
    }
}

/**
 * noticeEdgeRefresh
 * 边缘刷新：顶部继续下拉，或 enabled 时底部继续上推，超过门限后触发刷新。REFRESHING/DONE 期间不消费任何滚动。
 */
fun Modifier.noticeEdgeRefresh(
    state: NoticeRefreshState,
    enabled: Boolean,
    onRefresh: () -> Unit
): Modifier = composed {
    // The pull distance is in pixels; at density 2 the 64 dp threshold is 128 px.
    val threshold = with(LocalDensity.current) { 64.dp.toPx() }
    val onRefreshState = rememberUpdatedState(onRefresh)
    val enabledState = rememberUpdatedState(enabled)
    // Callbacks and the enabled flag come through rememberUpdatedState holders, so the connection
    // object and its counters survive recomposition and are rebuilt only when the pixel threshold
    // changes.
    val connection = remember(threshold) {
        object : NestedScrollConnection {
            // 本次拖动是否已经触发过刷新（避免一次拖动被多次触发）
            var triggered = false
            // 向上推动时累计的未消费量（用于触发门限）
            var pulled = 0f
            // 累计下拉的未消费滚动量（用于视觉进度）
            var accumulated = 0f

            fun reset() { triggered = false; pulled = 0f; accumulated = 0f }

            // 触发刷新并通知宿主
            fun trigger() {
                // Setting triggered stops a second trigger within the same drag, and moving to
                // REFRESHING makes onPostScroll let every later scroll pass through until the
                // phase changes again.
                triggered = true
                state.phase = NoticeRefreshPhase.REFRESHING
                state.progress.value = 1f
                Haptics.tapLight()
                onRefreshState.value()
            }

            /**
             * Only overscroll that the list itself did not consume reaches here, so positive
             * available.y means the list is already at its top and negative means it is at its
             * bottom.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // 只处理用户拖动产生的滚动
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                // 刷新进行中或完成提示中：什么都不吞，完全放行
                if (state.phase != NoticeRefreshPhase.REFRESHING && state.phase != NoticeRefreshPhase.DONE) {
                    // 到顶后继续下拉：消费并累计进度
                    if (available.y > 0f) {
                        if (state.phase != NoticeRefreshPhase.DRAG) state.phase = NoticeRefreshPhase.DRAG
                        accumulated += available.y
                        // Progress drives the header height and arrow; with a 128 px threshold, 64
                        // px of pull gives 0.5.
                        state.progress.value = (accumulated / threshold).coerceIn(0f, 1f)
                        // A mid-drag trigger needs 1.6 times the threshold (over 204.8 px at
                        // density 2); a smaller pull past the threshold triggers only on release
                        // in onPostFling.
                        if (!triggered && accumulated > threshold * 1.6f) trigger()
                        // Returning the whole amount as consumed keeps the overscroll from
                        // reaching outer scroll parents while the header grows.
                        return Offset(0f, available.y)
                    }
                    // 到底后继续上推：只累计，不消费
                    if (available.y < 0f && enabledState.value) {
                        // The bottom push never enters DRAG, so it gets no header progress and
                        // onPostFling will not trigger it; it fires only here once pulled exceeds
                        // the threshold, and the counter clears only when a fling ends.
                        pulled += -available.y
                        if (!triggered && pulled > threshold) trigger()
                        return Offset.Zero
                    }
                    // A DRAG with no leftover scroll means the list is scrolling normally again,
                    // so the partial pull is abandoned and the header is closed.
                    if (state.phase == NoticeRefreshPhase.DRAG && available.y == 0f) {
                        reset()
                        state.phase = NoticeRefreshPhase.IDLE
                        state.progress.value = 0f
                        state.refreshing.value = false
                    }
                }
                return Offset.Zero
            }

            // 松手：下拉超过门限则触发，否则回到 IDLE
            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                // Only a downward pull in DRAG is settled on release: with a 128 px threshold, 150
                // px accumulated triggers a refresh, while 100 px drops back to IDLE with zero
                // progress.
                if (state.phase == NoticeRefreshPhase.DRAG){
                    if (accumulated > threshold) trigger() else { state.phase = NoticeRefreshPhase.IDLE; state.progress.value = 0f; state.refreshing.value = false}
                }
                // Counters clear after every fling, so each new drag starts from zero whether or
                // not it triggered.
                reset()
                return Velocity.Zero
            }
        }
    }
    nestedScroll(connection)
}

/**
 * noticeSwipeSwitch
 * 水平拖动切换通知：累计水平位移，松手时超过门限则触发对应的翻页回调。
 */
fun Modifier.noticeSwipeSwitch(
    onSwipeNext: () -> Unit,
    onSwipePrev: () -> Unit
): Modifier = composed {
    // At density 3 the 90 dp threshold is 270 px; a drag totalling -300 px calls the previous-page
    // callback, and one of +200 px calls nothing.
    val threshold = with(LocalDensity.current) { 90.dp.toPx() }
    val nextState = rememberUpdatedState(onSwipeNext)
    val prevState = rememberUpdatedState(onSwipePrev)
    // The Unit key keeps one detector for the modifier's lifetime, and the callbacks are read
    // through the updated-state holders so new lambdas still take effect.
    pointerInput(Unit) {
            // The total lives inside the pointerInput block and is zeroed at each drag start, so
            // one gesture's movement never leaks into the next.
            var total = 0f
            // Every horizontal change is consumed, so an enclosing horizontal gesture handler does
            // not also act on the same drag.
            detectHorizontalDragGestures(
                onDragStart = {
                    total = 0f
                },
                onDragEnd = {
                    if (total > 0 && total > threshold) nextState.value() else if (total < 0 && abs(total) > threshold) prevState.value()
                },
                onHorizontalDrag = { change, dragAmount ->
                    total += dragAmount
                    change.consume()
                }
                )
        }
}

/**
 * rememberNoticeRefreshState
 */
@Composable
fun rememberNoticeRefreshState(): NoticeRefreshState = remember { NoticeRefreshState() }

/**
 * NoticeRefreshIndicator
 * 列表顶部刷新区：IDLE 高度 0；DRAG：高度与箭头角度随 progress 跟手；REFRESHING：显示“正在刷新…”；DONE：显示“刷新完成/刷新失败”。
 */
@Composable
fun NoticeRefreshIndicator(
    state: NoticeRefreshState,
    modifier: Modifier = Modifier,
    chrome: NoticeChrome? = null
) {
    val spec: SkinSpec = skinSpecLocal.current
    // A supplied chrome overrides the skin's note color for the arrow and labels.
    val tint = chrome?.sub ?: spec.textNote
    // 高度过渡：IDLE=0，DRAG=随 progress 线性跟手到 60dp，REFRESHING/DONE=固定 44dp
    val targetHeight = when (state.phase) {
        NoticeRefreshPhase.IDLE -> 0.dp
        // Progress 0 gives 8 dp and progress 1 gives 60 dp; for example progress 0.5 gives 34 dp.
        NoticeRefreshPhase.DRAG -> (8 + 52 * state.progress.value).dp
        NoticeRefreshPhase.REFRESHING,
        NoticeRefreshPhase.DONE -> 44.dp
    }
    // During DRAG the height snaps so the header follows the finger exactly; other phase changes
    // spring to their target, with a slight overshoot from the 0.62 damping ratio.
    val headerHeight by animateDpAsState(
        targetValue = targetHeight,
        animationSpec = if (state.phase == NoticeRefreshPhase.DRAG) snap() else spring(
            dampingRatio = 0.62f,
            stiffness = 400f
        ),
        label = "noticeRefreshHeaderHeight"
    )

    val density = LocalDensity.current
    // Opacity is the current height over 44 dp, so a 34 dp header draws at about 0.77 alpha and
    // any height from 44 dp up is fully opaque.
    val proc = with(density) { 44.dp.toPx() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
            .graphicsLayer {
                // 高度越接近完整高度越不透明
                this.alpha = (headerHeight.toPx() / proc).coerceIn(0f, 1f)
            },
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            when (state.phase) {
                NoticeRefreshPhase.IDLE -> Unit
                NoticeRefreshPhase.DRAG -> {
                    Icon(
                        imageVector = Icons.Outlined.KeyboardArrowDown,
                        contentDescription = null,
                        tint = tint,
                        modifier = Modifier
                            .size(17.dp)
                            .rotate(180f * state.progress.value)
                    )
                    // The label switches once progress reaches 1, at which point the arrow has
                    // also turned a full 180 degrees.
                    Text(
                        text = if (state.progress.value >= 1f) "松开刷新" else "下拉刷新",
                        color = tint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                NoticeRefreshPhase.REFRESHING -> {
                    Text(
                        text = "正在刷新…",
                        color = tint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                NoticeRefreshPhase.DONE -> {
                    // In the DONE phase the refreshing flag carries the outcome set by
                    // NoticeRefreshSyncEffect: true marks a failed refresh and selects the error
                    // text and color.
                    val t = if (state.refreshing.value) "刷新失败，请检查网络" else "刷新完成"
                    val c = if (state.refreshing.value) Color(0xFFDC2626) else tint
                    Text(text = t, color = c, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}

/**
 * NoticeRefreshSyncEffect
 * 把外部刷新状态同步到刷新区：刷新中保持 REFRESHING，结束时进入 DONE，1.1s 后回到 IDLE。
 */
@Composable
fun NoticeRefreshSyncEffect(
    state: NoticeRefreshState,
    refreshing: Boolean,
    error: String?
) {
    // Keyed on refreshing and error, so a change to either cancels a pending 1.1 s delay and
    // restarts this block with the new values.
    LaunchedEffect(refreshing, error) {
        // An outer refresh started elsewhere also opens the header in REFRESHING, and the outcome
        // flag is cleared for the new attempt.
        if (refreshing) {
            if (state.phase != NoticeRefreshPhase.REFRESHING) {
                state.phase = NoticeRefreshPhase.REFRESHING
                state.progress.value = 1.0f
                state.refreshing.value = false
            }
        } else if (state.phase == NoticeRefreshPhase.REFRESHING) {
            // DONE is entered only from REFRESHING, so a refreshing=false arriving while the
            // header is IDLE or DRAG leaves it untouched.
            state.phase = NoticeRefreshPhase.DONE
            // A null or blank error counts as success, so only a message with visible text shows
            // the failure line.
            state.refreshing.value = !error.isNullOrBlank()
        }
        // Only the DONE phase goes on to the timed reset; every other phase ends the effect here.
        if (state.phase != NoticeRefreshPhase.DONE) return@LaunchedEffect
        // 结果提示停留 1.1s 后回到 IDLE
        delay(1100)
        state.phase = NoticeRefreshPhase.IDLE
        state.progress.value = 0f
        state.refreshing.value = false
    }
}

/**
 * The delete action background, drawn behind the card in SwipeToDeleteRow; the same color value is
 * used for the refresh failure text.
 */
val noticeBackgroundColor: Color = Color(0xFFDC2626)
/**
 * Sets the button box width, the drag limit and the 45% open threshold in SwipeToDeleteRow.
 */
val deleteActionWidth: Dp = 88.dp
