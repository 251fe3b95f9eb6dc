/*
 * Top-level composable lambdas: two empty ones that draw nothing, and a RowScope cancel label for
 * button content.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val placeholderCardLambda: @Composable () -> Unit = {}
val placeholderCardLambdaAlt: @Composable () -> Unit = {}
val cancelButtonText: @Composable RowScope.() -> Unit = { Text("取消") }
