/*
 * Whether a screen asks for the bottom navigation bar to be hidden (the notice page's overlays and
 * its list while scrolled up set it), as Compose state so the bar follows it.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** 底部导航栏是否应隐藏。 */
object NavBarVisibility {
    var hidden by mutableStateOf(false)
}
