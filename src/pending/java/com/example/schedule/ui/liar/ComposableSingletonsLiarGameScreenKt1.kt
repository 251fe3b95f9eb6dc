/*
 * Supplies a fixed TextButton row body that passes its label and LiarGameScreenKt.TextColor to
 * TextKt.b. One shared INSTANCE is wrapped as lambda1 in ComposableSingletonsLiarGameScreenKt.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

/** "返回" */
internal class ComposableSingletonsLiarGameScreenKt1 : Function3<RowScope, Composer, Int, Unit> {
  override operator fun invoke(`$this$TextButton`: RowScope, `$composer`: Composer, `$changed`: Int) {
    // With changed 16, masking by 17 gives 16, so D() runs instead when h() is true; changed 17 or
    // 0 always reaches TextKt.b.
    if ((`$changed` and 17) == 16 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("返回", null, LiarGameScreenKt.TextColor, 0L,
          null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, `$composer`, 390, 0, 131066)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarGameScreenKt1()
  }
}
