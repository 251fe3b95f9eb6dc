/*
 * Echoes the current search query inside a not-found message. The 4 dp start padding lines it up
 * with the header row's start padding.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.VocabNotFoundItem(search: MutableState<String>) {
    Text("未找到「${search.value}」相关单词", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(start = 4.dp))
}
