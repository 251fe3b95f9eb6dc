/*
 * Wraps the success content in a highlighted GlassCard with a corner radius of 18. The content is
 * an ImportSuccessContent instance, which is already a composable function; the card's content
 * calls it in place (handed on as a value, it lacks the generic invoke that Compose calls).
 */
package com.example.schedule.ui.imports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard

/**
 * 成功状态卡片封装
 */
internal class ImportSuccessWrapper(
    private val uiState: ImportUiState.Done,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GlassCard(
            modifier = Modifier.fillMaxSize(),
            highlighted = true,
            cornerRadius = 18.dp,
            content = { ImportSuccessContent(uiState, navController)() }
        )
    }
}
