/*
 * Provides shared Compose pieces for the notice screen: a labelled count chip, a category list
 * built from every NoticeStyle entry, a full-screen canvas backdrop and a pull-to-refresh status
 * row. Skin values arrive as parameters, and LocalRedesignSkin can also supply them through
 * composition. RefreshIndicator turns a NoticeRefreshPhase, a pull fraction and a failure flag
 * into text, colour and an icon. The drawing itself is handed to painter objects that are built
 * here and remembered across recompositions.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource

/**
 * Builds a 24dp clickable row with a label followed by a count chip. highlight switches the label
 * colour, the chip fill and the count colour from grey and skin-based tones to tints of Color.White.
 */
@Composable
fun CountBadge(
    skin: RedesignSkin,
    label: String,
    count: Int,
    highlight: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(24.dp)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            color = if (highlight) Color.White else Color(0xFF6F768D),
            fontSize = 9.5.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.2.sp
        )
        Spacer(Modifier.width(4.dp))
        // A 999dp corner radius is larger than half the chip's height, so the clip gives it fully
        // rounded ends even though the background itself uses RectangleShape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(
                    if (highlight) Color.White.copy(alpha = 0.16f)
                    else skin.ink.copy(alpha = 0.06f),
                    RectangleShape
                )
                .padding(horizontal = 4.dp, vertical = 1.dp)
        ) {
            Text(
                count.toString(),
                color = if (highlight) Color.White.copy(alpha = 0.82f) else skin.muted,
                fontSize = 7.sp
            )
        }
    }
}

/**
 * Shows one row per NoticeStyle entry and marks the row whose source equals current. Tapping a row
 * reports that style's source through onSelect.
 */
@Composable
fun NoticeCategoryList(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    onSelect: (NoticeSource) -> Unit,
    modifier: Modifier = Modifier
) {
    val filledModifier = modifier.fillMaxWidth()
        .applyRedesignSkin(skin)
    Column(
        modifier = filledModifier
            .padding(top = 5.dp, bottom = 6.dp)
    ) {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The rows come from NoticeStyle.entries, so they follow the enum's declaration order.
            items(NoticeStyle.entries) { style ->
                NoticeCategoryItem(
                    style = style,
                    isSelected = style.source == current,
                    skin = skin,
                    onClick = { onSelect(style.source) }
                )
            }
        }
        // A 1dp full-width divider drawn under the list, tinted with Color.White at 30% alpha.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Color.White.copy(alpha = 0.30f),
                    RectangleShape
                )
        )
    }
}

@Composable
fun NoticeBackdrop(
    style: NoticeStyle,
    skin: RedesignSkin
) {
    // All drawing is delegated to SkinCanvasPainter, which receives both the skin and the style.
    Canvas(Modifier.fillMaxSize(), onDraw = SkinCanvasPainter(skin, style))
}

/**
 * Example: in DRAG at a fraction of 0.5, it shows the pull prompt in skin.muted and turns the
 * spinner 150 degrees. At 1.0, the text changes to the release prompt and the colour changes to
 * skin.accent.
 */
@Composable
fun RefreshIndicator(
    style: NoticeStyle,
    skin: RedesignSkin,
    phase: NoticeRefreshPhase,
    refreshPullFraction: Float,
    completionFailed: Boolean = false,
    modifier: Modifier = Modifier
) {
    val isRefreshing = phase == NoticeRefreshPhase.REFRESHING
    val text = when (phase) {
        NoticeRefreshPhase.IDLE -> ""
        NoticeRefreshPhase.DRAG -> if (refreshPullFraction >= 1f) "松开刷新" else "下拉刷新"
        NoticeRefreshPhase.REFRESHING -> when (style) {
            NoticeStyle.WELCOME -> "正在更新公告…"
            NoticeStyle.ARCHIVE -> "正在归档…"
            else -> "正在刷新…"
        }
        NoticeRefreshPhase.DONE -> if (completionFailed) "刷新失败" else "刷新完成"
    }
    // The transition runs in every phase, but its angle is read only while REFRESHING. The angle
    // goes linearly from 0 to 360 degrees every 900 ms.
    val transition = rememberInfiniteTransition(label = "noticeRefreshSpin")
    val spin = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing)),
        label = "noticeRefreshAngle"
    )
    // The order matters. A failed DONE is checked first, so skin.rose wins over accent. A fraction
    // of 1 or more gives accent in any phase, including REFRESHING.
    val color = when {
        phase == NoticeRefreshPhase.DONE && completionFailed -> skin.rose
        phase == NoticeRefreshPhase.DONE || refreshPullFraction >= 1f -> skin.accent
        else -> skin.muted
    }
    Row(
        modifier = modifier.height(22.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(18.dp), contentAlignment = Alignment.Center) {
            if (phase == NoticeRefreshPhase.DONE) {
                // The painter is rebuilt only when the colour or the failure flag changes.
                val completedContour = remember(color, completionFailed) {
                    CrossIconDrawer(color, completionFailed)
                }
                Canvas(Modifier.size(15.dp), onDraw = completedContour)
            } else {
                // The pull angle is clamped. For example, a fraction of 0.5 gives 150 degrees, and
                // 1.4 is capped at 300 degrees.
                val sweep = if (isRefreshing) spin.value
                    else refreshPullFraction.coerceIn(0f, 1f) * 300f
                // The spin angle is not a key, because rotation is applied through the modifier.
                // Spinning therefore never rebuilds the painter, while every change in the pull
                // fraction does.
                val spinnerContour = remember(refreshPullFraction, color, isRefreshing) {
                    SpinnerDrawer(refreshPullFraction, color, isRefreshing)
                }
                Canvas(Modifier.fillMaxSize().rotate(sweep), onDraw = spinnerContour)
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp,
            maxLines = 1
        )
    }
}
