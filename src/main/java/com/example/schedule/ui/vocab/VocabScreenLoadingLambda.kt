/*
 * Composable singleton for a loading state: a box filling its parent with a centered,
 * theme-colored status message.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** 居中显示「词库解析中…」的加载态内容。 */
object VocabScreenLoadingLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // fillMaxSize makes the box take the full available area, so centering places the text in
        // the middle.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("词库解析中…", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
