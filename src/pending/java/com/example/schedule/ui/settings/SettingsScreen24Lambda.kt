/*
 * Puts the skin settings inside a bordered glass card with 18dp padding. The view model, UI state,
 * skin and skinState go unchanged to SkinSettingsContent, which draws the contents.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

internal class SettingsScreen24Lambda(
    private val viewModel: SettingsViewModel,
    private val uiState: State<*>,
    private val skin: SkinSpec,
    private val skinState: MutableState<Float>
) {

    @Composable
    operator fun invoke() {
        GlassCard(modifier = Modifier.fillMaxWidth(), padding = 18.dp) {
            SkinSettingsContent(viewModel, uiState, skin, skinState)
        }
    }
}
