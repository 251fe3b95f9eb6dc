/*
 * Holds two composable lambdas whose empty bodies emit nothing when invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val solidPaletteLambda1: @Composable () -> Unit = { }

internal val solidPaletteLambda2: @Composable () -> Unit = { }
