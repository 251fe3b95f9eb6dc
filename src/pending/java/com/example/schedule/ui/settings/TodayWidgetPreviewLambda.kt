/*
 * Keeps one skin and renders TodayWidgetPreview for it whenever this instance is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class TodayWidgetPreviewLambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        TodayWidgetPreview(skin)
    }
}
