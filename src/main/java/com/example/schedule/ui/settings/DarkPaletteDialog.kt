/*
 * Holds two composable lambdas, and calling either one renders nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val darkPaletteDialogLambda1: @Composable () -> Unit = {}

internal val darkPaletteDialogLambda2: @Composable () -> Unit = {}
