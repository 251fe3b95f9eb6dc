/*
 * Defines a shared composable lambda that emits nothing when invoked.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

internal val emptyLambda: @Composable () -> Unit = @Composable { }
