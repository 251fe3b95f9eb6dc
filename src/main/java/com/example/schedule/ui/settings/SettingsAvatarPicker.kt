/*
 * Provides two row-scoped text labels for avatar buttons: one for picking a random avatar and one
 * for choosing from the album, both at 14sp.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** 头像选择器 — 随机一个 + 打开相册按钮 */
internal val settingsAvatarPickerLambda1: @Composable RowScope.() -> Unit = { Text("🎲 随机一个", fontSize = 14.sp, fontWeight = FontWeight.SemiBold) }

/**
 * This label sets no font weight, so the default weight applies, unlike the random-pick label.
 */
internal val settingsAvatarPickerLambda2: @Composable RowScope.() -> Unit = { Text("从相册选择", fontSize = 14.sp) }
