/*
 * Supplies a scope-free body that passes its label with LiarGameScreenKt.TextColor and
 * FontWeight.Bold to TextKt.b. Its INSTANCE is wrapped as lambda4.
 */
package com.example.schedule.ui.liar

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/** "轮盘转动…" */
internal class ComposableSingletonsLiarGameScreenKt4 : Function2<Composer, Int, Unit> {
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    // With no scope parameter the mask is 3 and the target 2: changed 2 lets h() decide, while
    // changed 1 or 3 goes straight to TextKt.b.
    if ((`$changed` and 3) == 2 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("轮盘转动…", null, LiarGameScreenKt.TextColor, 0L,
          null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, `$composer`, 196998, 0, 131034)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarGameScreenKt4()
  }
}
