/*
 * Shared blur state: a global on/off flag, a fixed radius and an API check.
 */
package com.example.schedule.ui.components

import android.os.Build
import androidx.compose.runtime.mutableStateOf

object SheetLiveBlur {
    val liveBlurState = mutableStateOf(false)
    const val blurRadius = 18
    // Blur-ul live cere API 31+.
    val blurSupported = Build.VERSION.SDK_INT >= 31
}
