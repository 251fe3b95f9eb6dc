/*
 * Reads the week screen's wallpaper for the exports: the picture saved under weekBgPath, decoded
 * at full size, or null when none is set or it cannot be read.
 */
package com.example.schedule.ui.week

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.State

/** 课表背景图（导出时铺在页面下）；未设置或读取失败为 null。 */
internal fun weekBackgroundBitmap(state: State<WeekUiState>): Bitmap? =
    state.value.weekBgPath.takeIf { it.isNotBlank() }?.let { BitmapFactory.decodeFile(it) }
