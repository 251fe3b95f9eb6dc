/*
 * Declares an empty composable lambda that draws nothing when invoked.
 */
package com.example.schedule.ui.tw

import androidx.compose.runtime.Composable

private val previewContent: @Composable () -> Unit = {
}
