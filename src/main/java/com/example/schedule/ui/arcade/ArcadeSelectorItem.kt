/*
 * Wraps the game selector in a glass card inside a lazy list item. The shared selection state
 * passes straight through to the content.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun LazyItemScope.ArcadeSelectorItem(
    skinSpec: SkinSpec,
    selectedType: MutableState<ArcadeGameType>,
) {
    GlassCard {
        ArcadeSelectorContent(skinSpec, selectedType)
    }
}
