/*
 * Keeps one skin and renders SkinPreview6 for it whenever this instance is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class SkinPreview6Lambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        SkinPreview6(skin)
    }
}
