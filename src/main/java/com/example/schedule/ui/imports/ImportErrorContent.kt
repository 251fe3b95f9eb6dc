/*
 * Renders the failed-import result: a bold title, the error text from uiState.message, and a
 * button aligned to the right. Like the success content, it implements the composable function
 * type, so the error card's content can call an instance in place.
 */
package com.example.schedule.ui.imports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 导入失败状态的展示内容
 */
internal class ImportErrorContent(
    private val uiState: ImportUiState.Error,
    private val viewModel: ImportViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("导入失败", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // The message is shown as it is, with no fallback or formatting.
            Text(uiState.message)
            // Uses the same end-aligned layout as the success state, so both outcomes place their
            // single button the same way.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End
            ) {
                // The click action is cached per view model instance
                val onClick = remember(viewModel) { ImportActionLambda(1, viewModel) }
                // Because the action is remembered against viewModel, Button gets the same onClick
                // object on every recomposition until the view model instance changes.
                Button(onClick = { onClick.invoke() }) {
                    Text("OK")
                }
            }
        }
    }
}
