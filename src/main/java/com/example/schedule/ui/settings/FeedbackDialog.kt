/*
 * Supplies fixed composable content: two empty slots, a 13sp hint asking for WeChat, QQ or a phone
 * number, and a cancel label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val feedbackDialogLambda1: @Composable () -> Unit = {}

internal val feedbackDialogLambda2: @Composable () -> Unit = {}

internal val feedbackDialogLambda3: @Composable () -> Unit = { Text("微信 / QQ / 手机号，方便回复你", fontSize = 13.sp) }

/**
 * The RowScope receiver lets it fill Row-scoped slots such as Material3 button content.
 */
internal val feedbackDialogLambda4: @Composable RowScope.() -> Unit = { Text("取消") }
