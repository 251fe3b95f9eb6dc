/*
 * Builds the empty-state message for the waiting-rooms list. It is a two-line string split by \n
 * saying there are no waiting rooms yet and suggesting creating one and telling a friend the room
 * number, shown in skinSpec.textNote with TextAlign(3) and SizeKt.f(..., 1.0f) plus 8.0f from
 * PaddingKt.h.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt

import com.example.schedule.ui.theme.SkinSpec

internal class NusvEmptyRoomsText(val skinSpec: SkinSpec) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // composer.D() runs only when (changed and 3) is 2 and composer.h() is true; changed = 0
        // always builds the text.
        if (changed and 3 == 2 && composer.h()) {
            composer.D()
        } else {
            TextKt.b(
                "暂无等待中的房间\n创建一个，把房间号告诉朋友吧",
                PaddingKt.h(SizeKt.f(Modifier.Companion.c, 1.0f), 0.0f, 8.0f, 1),
                skinSpec.textNote,
                TextUnitKt.b(12),
                null,
                null,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3126,
                0,
                130544
            )
        }
    }
}
