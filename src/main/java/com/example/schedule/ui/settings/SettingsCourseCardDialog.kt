/*
 * Defines two composable lambdas whose bodies are empty, so calling either one renders nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal val settingsCourseCardDialogLambda1: @Composable () -> Unit = {}

internal val settingsCourseCardDialogLambda2: @Composable () -> Unit = {}
