/*
 * Wraps a warning message in a lazy-list item. SurfaceKt.a receives SizeKt.f(..., 1.0f), a 12.0f
 * rounded shape and the color 0xFFE5695E paired with 0.14f, and its content is a NusvWarningText
 * holding the same message.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt

internal class NusvWarningItem(val message: String) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // changed = 16 masks to 16 under 17, so that value goes to composer.D() when composer.h()
        // is true; changed = 17 masks to 17 and always builds.
        if (changed and 17 != 16 || !composer.h()) {
            SurfaceKt.a(
                SizeKt.f(Modifier.Companion.c, 1.0f),
                RoundedCornerShapeKt.b(12.0f),
                Color.c(ColorKt.d(0xFFE5695E), 0.14f),
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdaKt.c(816437792, NusvWarningText(this.message), composer),
                composer,
                12583302,
                120
            )
        } else {
            composer.D()
        }
    }
}
