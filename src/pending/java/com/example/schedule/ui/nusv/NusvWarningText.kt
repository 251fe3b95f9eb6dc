/*
 * Builds a warning line from message, prefixed by the escaped symbol, using PaddingKt.g values
 * 12.0f and 8.0f and the fixed color 0xFFC94F44; NusvWarningItem uses it as its surface content.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.unit.TextUnitKt

internal class NusvWarningText(val message: String) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The test is written the other way round from the item classes: composer.D() runs only
        // when (changed and 3) is 2 and composer.h() is true; any other value, such as changed =
        // 0, builds the text.
        if (changed and 3 == 2 && composer.h()) {
            composer.D()
        } else {
            TextKt.b(
                "\u26A0\uFE0F $message",
                PaddingKt.g(Modifier.Companion.c, 12.0f, 8.0f),
                ColorKt.d(0xFFC94F44),
                TextUnitKt.b(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3504,
                0,
                131056
            )
        }
    }
}
