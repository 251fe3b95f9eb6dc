/*
 * Stores the AI game screen's button labels as top-level composable lambdas, each emitting one
 * Text inside a RowScope so it can serve as a button's content.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * All three lambdas are created once, so each use shares the same value.
 */
val aiCancelButtonLambda: @Composable (RowScope.() -> Unit) = { Text("取消", fontSize = 12.sp) }
val aiPlayAgainButtonLambda: @Composable (RowScope.() -> Unit) = { Text("再来一局", fontSize = 14.sp, fontWeight = FontWeight.Bold) }
val aiBackButtonLambda: @Composable (RowScope.() -> Unit) = { Text("返回", fontSize = 14.sp) }
