/*
 * Declares a composable invoked with an AnimatedVisibilityScope, taking no other input.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class LatestWindowLambda { @Composable operator fun invoke(scope: AnimatedVisibilityScope): Unit = throw NullPointerException() }
