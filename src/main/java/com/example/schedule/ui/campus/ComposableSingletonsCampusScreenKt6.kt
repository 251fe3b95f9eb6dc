/*
 * Supplies a fixed Chinese hint text at the default size, for comment input.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val commentHintLambda: @Composable () -> Unit = @Composable {
    Text(text = "说点什么吧，让湖工听见～")
}
