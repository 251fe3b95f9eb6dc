package com.example.schedule.util

import androidx.compose.ui.graphics.Color

/** 一门课的配色：base 淡底色 / deep 强调色 / bright 深色模式用色 */
data class CourseTint(val base: Color, val deep: Color, val bright: Color)
