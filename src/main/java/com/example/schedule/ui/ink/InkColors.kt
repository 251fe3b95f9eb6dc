package com.example.schedule.ui.ink

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * 贴纸页 Ink 主题色板。
 *
 * 带 @Composable getter 的颜色随深色/浅色模式切换，其余为固定色。
 */
internal object InkColors {

    /** 固定色 #5B8DEF */
    val inkColor: Color = Color(0xFF5B8DEF)

    /** 固定色 #8B5CF6 */
    val inkAccent: Color = Color(0xFF8B5CF6)

    // ---- 跟随深色/浅色模式 ----

    /** 浅色 白色 / 深色 #19203A */
    val selectedBackground: Color @Composable get() = if (isBackgroundDark()) Color(0xFF19203A) else Color.White

    /** 浅色 #F7F9FF / 深色 #202A48 */
    val textSecondary: Color @Composable get() = if (isBackgroundDark()) Color(0xFF202A48) else Color(0xFFF7F9FF)

    /** 浅色 #1B2440 / 深色 #E8EDF9 */
    val highlightColor: Color @Composable get() = if (isBackgroundDark()) Color(0xFFE8EDF9) else Color(0xFF1B2440)

    /** 占位文本等：浅色 #6B7A99 / 深色 #9FB0CE */
    val strokeColor: Color @Composable get() = if (isBackgroundDark()) Color(0xFF9FB0CE) else Color(0xFF6B7A99)

    /** Side panels: 浅色 #EEF2FB / 深色 #151C33 */
    val panelBackground: Color @Composable get() = if (isBackgroundDark()) Color(0xFF151C33) else Color(0xFFEEF2FB)

    /** Text in fields: 浅色 #1B2440 / 深色 #E8EDF9 */
    val textPrimary: Color @Composable get() = if (isBackgroundDark()) Color(0xFFE8EDF9) else Color(0xFF1B2440)

    /** Small captions: 浅色 #8A97B4 / 深色 #7F8FB0 */
    val highlightColor2: Color @Composable get() = if (isBackgroundDark()) Color(0xFF7F8FB0) else Color(0xFF8A97B4)
}
