/*
 * Provides the lobby's shared composable lambdas: a 16dp-tall spacer that can be placed as a lazy
 * list item, plus the hint and label texts for the room-number field.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val spacerItemLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
/**
 * The hint only states the 2-12 character rule and checks no input.
 */
val roomNumberHintLambda: @Composable () -> Unit = { Text("房间号（2-12 位字母/数字/汉字）", fontSize = 13.sp) }
val roomNumberLabelLambda: @Composable () -> Unit = { Text("房间号", fontSize = 13.sp) }
