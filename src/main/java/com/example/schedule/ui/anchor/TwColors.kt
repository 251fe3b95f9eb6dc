/*
 * Collects the colors of the TW article screens. The fixed brand colors are plain values. The
 * composable functions choose between two colors with isBackgroundDark(), so they follow the app's
 * background theme and can only be read during composition.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * TW 文章页面使用的颜色
 */
internal object TwColors {
    val primaryColor = Color(0xFF5B8DEF)
    val accentColor = Color(0xFF8B5CF6)
    val tintColor = Color(0xFF8B5CF6)

    val backgroundColor = Color(0xFF3FA374)
    val cardColor = Color(0xFFF2705E)
    val borderColor = Color(0xFFE8A23C)

    // 动态色（随 app 背景主题切换）
    @Composable
    fun textColor(): Color = if (isBackgroundDark()) Color(0xFF19203A) else Color.White

    /**
     * Each of these returns its first color when isBackgroundDark() is true and its second
     * otherwise.
     */
    @Composable
    fun containerColor(): Color = if (isBackgroundDark()) Color(0xFF202A48) else Color(0xFFF7F9FF)

    /**
     * Both colors have low ARGB alpha (0x22 and 0x11), so the divider blends with whatever lies
     * beneath it.
     */
    @Composable
    fun dividerColor(): Color = if (isBackgroundDark()) Color(0x22FFFFFF) else Color(0x11000000)

    @Composable
    fun iconColor(): Color = if (isBackgroundDark()) Color(0xFFE8EDF9) else Color(0xFF1B2440)

    @Composable
    fun highlightColor(): Color = if (isBackgroundDark()) Color(0xFF9FB0CE) else Color(0xFF6B7A99)
}
