/*
 * Top-level composable lambdas: two that draw nothing, and one that shows a fixed event-title
 * label.
 */
package com.example.schedule.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val placeholderCountdownLambda: @Composable () -> Unit = {}
val placeholderCountdownLambdaAlt: @Composable () -> Unit = {}

val eventTitleText: @Composable () -> Unit = {
    Text(text = "事件标题")
}
