/*
 * Stores a skin and, when invoked as a composable, draws SkinPreview8 with it.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class SkinPreview8Lambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        SkinPreview8(skin)
    }
}
