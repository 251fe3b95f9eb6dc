/*
 * Provides two composable lambdas, and calling either one emits no UI.
 */
@file:JvmName("PaletteParamsDialogKt")
@file:JvmMultifileClass

package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val paletteParamsDialogLambda1: @Composable () -> Unit = {}

internal val paletteParamsDialogLambda2: @Composable () -> Unit = {}
