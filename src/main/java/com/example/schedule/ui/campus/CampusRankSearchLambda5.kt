/*
 * Provides a private lazy-list item that closes a list with a centered one-line message in small,
 * muted text.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * fillMaxWidth is needed for TextAlign.Center to take effect, because the text has to span the row
 * before it can be centered in it; 8dp vertical padding spaces it from the last item.
 */

internal val rankListEnd: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "-- \u53ea\u6709\u8fd9\u4e48\u591a\u5566 --",
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
