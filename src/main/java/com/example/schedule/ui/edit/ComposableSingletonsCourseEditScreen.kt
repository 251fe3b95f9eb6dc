/*
 * Two fixed composables with no parameters: a single text glyph, and an auto-mirrored back arrow
 * icon with a content description for accessibility.
 */
package com.example.schedule.ui.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun dropdown_arrow() {
    Text("▾")
}

@Composable
internal fun back_icon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
    )
}
