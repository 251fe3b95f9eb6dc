/*
 * Stateless composable singleton used as loading-state content: a message centered in a box that
 * fills its parent.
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
object VocabDetailLoadingLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // fillMaxSize lets the box span all available space, so Center alignment puts the text in
        // the middle of that area.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("词库解析中…", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
