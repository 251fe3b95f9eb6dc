/*
 * Draws the reset choice in a lazy color row: a circle tinted with the theme primary at 14% alpha,
 * holding a refresh icon, that calls onClick when tapped.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ColorResetItem(
    private val selected: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ActionCircleButton(
            background = MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
            selected = !selected,
            onClick = remember(onClick) { { onClick() } },
            content = {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = null,
                )
            },
        )
    }
}
