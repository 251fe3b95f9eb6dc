/*
 * Defines another shared composable lambda with an empty body, so it renders nothing.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

internal val placeholderLambda: @Composable () -> Unit = @Composable { }
