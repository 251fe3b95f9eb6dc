/*
 * Stores a skin and, when invoked as a composable, draws AgendaPreview with it.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class AgendaPreviewLambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        AgendaPreview(skin)
    }
}
