/*
 * The sizes of the notice detail page's glass chrome: the round back button, the capsule top bar,
 * the header card and the frosted band under the bar.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.unit.dp

/** 公告详情页顶部玻璃区与卡片的尺寸。 */
object DetailGlass {
    val RoundButtonSize = 40.dp
    val RoundButtonStart = 14.dp
    val BackIconSize = 24.dp
    val TopBarOffset = 6.dp
    val CapsuleHeight = 48.dp
    val CapsuleRadius = 24.dp
    val CapsuleButtonSize = 36.dp
    val CapsuleHorizontalPadding = 12.dp
    val CardRadius = 18.dp
    val CardHorizontalMargin = 14.dp
    val CardPaddingHorizontal = 18.dp
    val CardPaddingTop = 16.dp
    val CardPaddingBottom = 14.dp
    /** 标题卡滚到顶栏下方多少时换成胶囊顶栏。 */
    val RevealOffset = 12.dp
    /** 顶部磨砂从无到满所需的滚动距离。 */
    val FrostFadeDistance = 48.dp
    val FrostCornerRadius = 26.dp
    /** 磨砂模糊半径（dp 数值）。 */
    const val FrostBlur = 20f
    val BottomSpacing = 32.dp
}
