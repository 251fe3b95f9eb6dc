/*
 * Wraps the sync dialog form in a highlighted, rounded glass card that fills the width, and passes
 * every state holder and callback through to JwSyncFields unchanged.
 */
package com.example.schedule.ui.imports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.GlassCard

/**
 * 教务一键同步弹窗的内容容器。
 *
 * 通过 [JwSyncFields] 渲染实际表单，本类仅承载 [GlassCard] 容器。
 */
internal class JwSyncDialogContent(
    private val uiState: ImportViewModel.JwSyncUiState,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val rememberPassword: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onLogin: (String, String, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 18.dp,
            highlighted = true,
        ) {
            // A new JwSyncFields is built on each composition, so it renders the uiState this
            // container holds. The shared MutableState objects carry edits across recompositions.
            JwSyncFields(
                uiState = uiState,
                username = username,
                password = password,
                rememberPassword = rememberPassword,
                loading = loading,
                onDismiss = onDismiss,
                onLogin = onLogin,
            ).invoke()
        }
    }
}
