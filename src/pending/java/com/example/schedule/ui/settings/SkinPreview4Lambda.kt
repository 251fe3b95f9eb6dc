/*
 * Stores a skin and, when invoked as a composable, draws SkinPreview4 with it.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class SkinPreview4Lambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        SkinPreview4(skin)
    }
}
