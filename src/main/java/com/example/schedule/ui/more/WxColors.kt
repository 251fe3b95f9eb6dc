/*
 * Supplies a single color that contrasts with the current background, as judged by
 * isBackgroundDark.
 */
package com.example.schedule.ui.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.theme.isBackgroundDark

/** The grey of list labels. */
internal val Color.Companion.Wx888: Color get() = Color(0xFF888888)

internal object WxColors {
    @Composable
    fun themedColor(): Color = Color(if (isBackgroundDark()) 0xFFE6E6E6 else 0xFF191919)
}
