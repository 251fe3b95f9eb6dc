/*
 * Places the error content inside a highlighted GlassCard with a corner radius of 18, in the same
 * way as the success wrapper. A new ImportErrorContent is built each time this wrapper is invoked,
 * so it always shows the current uiState.
 */
package com.example.schedule.ui.imports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.GlassCard

/**
 * 错误状态卡片封装
 */
internal class ImportErrorWrapper(
    private val uiState: ImportUiState.Error,
    private val viewModel: ImportViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GlassCard(
            modifier = Modifier.fillMaxSize(),
            highlighted = true,
            cornerRadius = 18.dp,
            content = { ImportErrorContent(uiState, viewModel)() }
        )
    }
}
