/*
 * Renders each animated string value as one line of Text inside an AnimatedContent scope.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val FlipNumberTextContent: @Composable AnimatedContentScope.(String) -> Unit = { value ->
    Text(text = value, maxLines = 1)
}
