/*
 * Declares two composable lambdas with empty bodies, so neither one emits UI.
 */
@file:JvmName("LightPaletteDialogKt")
@file:JvmMultifileClass

package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val lightPaletteDialogLambda1: @Composable () -> Unit = {}

internal val lightPaletteDialogLambda2: @Composable () -> Unit = {}
