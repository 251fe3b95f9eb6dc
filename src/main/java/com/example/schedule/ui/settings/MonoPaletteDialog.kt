/*
 * Defines two no-argument composable lambdas, and both of them draw nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val monoPaletteDialogLambda1: @Composable () -> Unit = {}

internal val monoPaletteDialogLambda2: @Composable () -> Unit = {}
