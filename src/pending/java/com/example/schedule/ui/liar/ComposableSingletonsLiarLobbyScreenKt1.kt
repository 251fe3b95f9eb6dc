/*
 * Supplies a scope-free body that passes a fixed room-number hint string with
 * LiarLobbyScreenKt.TextColor to TextKt.b. Its INSTANCE is wrapped as lambda1 of
 * ComposableSingletonsLiarLobbyScreenKt.
 */
package com.example.schedule.ui.liar

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

/** Room number hint */
internal class ComposableSingletonsLiarLobbyScreenKt1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Changed 6 masks to 2, so h() decides whether D() runs; changed 5 masks to 1 and always
    // reaches TextKt.b.
    if ((`$changed` and 3) == 2 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("房间号（选填）", null, LiarLobbyScreenKt.TextColor, 0L,
          null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, `$composer`, 390, 0, 131066)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarLobbyScreenKt1()
  }
}
