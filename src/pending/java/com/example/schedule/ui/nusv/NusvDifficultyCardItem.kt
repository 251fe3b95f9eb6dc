/*
 * Supplies the lazy-list item for the offline-play card by handing GlassCard a
 * NusvDifficultyCardContent. That content is built from the same skinSpec, difficultyState and
 * navController this item holds, so the card content shares the caller's state.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.navigation.NavController

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

internal class NusvDifficultyCardItem(
    val skinSpec: SkinSpec,
    val difficultyState: MutableState<NusvAi.Difficulty>,
    val navController: NavController
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The mask here is 17, not 3: changed = 16 masks to 16, and composer.D() runs instead when
        // composer.h() is true; changed = 0 always builds the card.
        if (changed and 17 != 16 || !composer.h()) {
            GlassCard(
                null,
                0.0f,
                0.0f,
                false,
                false,
                null,
                ComposableLambdaKt.c(-1853732498, NusvDifficultyCardContent(
                    skinSpec,
                    difficultyState,
                    navController
                ), composer),
                composer,
                1572864,
                63
            )
        } else {
            composer.D()
        }
    }
}
