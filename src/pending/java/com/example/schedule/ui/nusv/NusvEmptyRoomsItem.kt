/*
 * Supplies the empty-rooms lazy-list item: a GlassCard whose content is NusvEmptyRoomsText with
 * the same skinSpec. It passes true as its fourth argument, where the difficulty card passes
 * false.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

internal class NusvEmptyRoomsItem(val skinSpec: SkinSpec) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Same 17 mask as the other items: changed = 16 leads to composer.D() when composer.h() is
        // true.
        if (changed and 17 != 16 || !composer.h()) {
            GlassCard(
                null,
                0.0f,
                0.0f,
                true,
                false,
                null,
                ComposableLambdaKt.c(-1330921967, NusvEmptyRoomsText(skinSpec), composer),
                composer,
                1575936,
                55
            )
        } else {
            composer.D()
        }
    }
}
