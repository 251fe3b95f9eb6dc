/*
 * Renders the finished-import result as an object that implements the composable function type: a
 * bold title, a line with the imported course count, and a button aligned to the right. Because it
 * is itself a composable lambda, the card wrapper's content can call an instance in place.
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
import androidx.navigation.NavController

/**
 * 导入完成状态的展示界面
 */
internal class ImportSuccessContent(
    private val uiState: ImportUiState.Done,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("导入完成", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // The count is put into the text as it is, so a value of 0 still shows the line.
            Text("成功导入 ${uiState.imported} 门课程")
            // With fillMaxSize and Arrangement.End, the single button sits at the right edge of
            // the card.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End
            ) {
                // The click action is cached per NavController instance
                val onClick = remember(navController) { NavigationAction(navController, 3) }
                // The action is rebuilt only when a different NavController arrives, so
                // recomposition reuses one click object.
                Button(onClick = { onClick.invoke() }) {
                    Text("Yes")
                }
            }
        }
    }
}
