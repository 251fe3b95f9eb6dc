package com.example.schedule.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** 当前字体主题。 */
@JvmField
val LocalTypeSpec = staticCompositionLocalOf<FontTheme> { FontTheme.SYSTEM }
