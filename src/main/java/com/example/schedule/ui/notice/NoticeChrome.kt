package com.example.schedule.ui.notice

import androidx.compose.ui.graphics.Color

/** 通知页配色 + 标题是否使用衬线字体。 */
data class NoticeChrome(
    val pageBg: Color,
    val surface: Color,
    val ink: Color,
    val sub: Color,
    val line: Color,
    val accent: Color,
    val accent2: Color,
    val titleSerif: Boolean,
)
