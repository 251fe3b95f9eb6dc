/*
 * Supplies a fixed OutlinedButton row body that passes its label and the size from
 * TextUnitKt.b(16) to TextKt.b, leaving color unset. Its INSTANCE is wrapped as lambda3 of
 * ComposableSingletonsLiarLobbyScreenKt.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnitKt

/** Enter button */
internal class ComposableSingletonsLiarLobbyScreenKt3 : Function3<RowScope, Composer, Int, Unit> {
  override operator fun invoke(`$this$OutlinedButton`: RowScope, `$composer`: Composer, `$changed`: Int) {
    // Changed 16 defers to h(); changed 17 masks to 17 and draws unconditionally.
    if ((`$changed` and 17) == 16 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("推门而入", null, 0L,
          TextUnitKt.b(16), null, null,
          null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`,
          3078, 0, 131062)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarLobbyScreenKt3()
  }
}
