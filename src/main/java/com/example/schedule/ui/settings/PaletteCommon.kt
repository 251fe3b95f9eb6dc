/*
 * Keeps two composable slots whose bodies are empty, so invoking them renders nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val paletteCommonLambda1: @Composable () -> Unit = {}

internal val paletteCommonLambda2: @Composable () -> Unit = {}
