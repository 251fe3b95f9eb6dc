/*
 * Defines a private lazy-list item that shows a bold page title in the theme's headlineMedium
 * style.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The explicit fontWeight overrides the weight in the style, because direct Text parameters take
 * precedence over style values; start and top padding indent the title from the list edge.
 */

internal val discoverTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "\u53d1\u73b0 & \u641c\u7d22",
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium
    )
}
