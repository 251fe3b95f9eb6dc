/*
 * Picks the create-room button text. Waiting for the player identity takes precedence over
 * loading; otherwise the label names the selected game type.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.ArcadeCreateLabel(
    viewModel: ArcadeViewModel,
    uiState: State<ArcadeUiState>,
    selectedType: MutableState<ArcadeGameType>,
) {
    Text(
        when {
            // Checked first, so the identity message shows even while a create request is loading.
            !viewModel.gameManager.hasGomoRoom -> "身份获取中…"
            uiState.value.loading -> "创建中…"
            else -> "创建${selectedType.value.label}房间 ▶"
        },
        fontWeight = FontWeight.Bold,
    )
}
