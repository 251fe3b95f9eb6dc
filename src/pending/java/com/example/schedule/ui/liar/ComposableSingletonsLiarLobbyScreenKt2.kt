/*
 * Supplies a scope-free body that passes a fixed room-number label with
 * LiarLobbyScreenKt.TextColor to TextKt.b. Its INSTANCE is wrapped as lambda2.
 */
package com.example.schedule.ui.liar

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

/** Room number label */
internal class ComposableSingletonsLiarLobbyScreenKt2 : Function2<Composer, Int, Unit> {
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Only a masked value of exactly 2, as from changed 2 or 6, lets h() route the call to D().
    if ((`$changed` and 3) == 2 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("房间号", null, LiarLobbyScreenKt.TextColor, 0L,
          null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, `$composer`, 390, 0, 131066)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarLobbyScreenKt2()
  }
}
