/*
 * Holds one observable page color for the app, and the setter writes to colorState only when the
 * value actually changes.
 */
package com.example.schedule.ui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/** 页面画布当前显示的底色；值不变时不写入状态。 */
object PageCanvas {
    val colorState = mutableStateOf(Color.Transparent)

    var color: Color
        get() = colorState.value
        // Named for Java callers (a Color setter's JVM name is mangled otherwise).
        @JvmName("setColor")
        set(value) {
            if (color != value) colorState.value = value
        }
}
