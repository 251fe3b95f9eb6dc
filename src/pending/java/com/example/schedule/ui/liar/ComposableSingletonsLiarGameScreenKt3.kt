/*
 * Supplies a fixed TextButton row body that passes its label with LiarGameScreenKt.TextColor to
 * TextKt.b. Its INSTANCE backs lambda3, which has no static getter.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

/** "知道了吗" */
internal class ComposableSingletonsLiarGameScreenKt3 : Function3<RowScope, Composer, Int, Unit> {
  override operator fun invoke(`$this$TextButton`: RowScope, `$composer`: Composer, `$changed`: Int) {
    // Changed 16 gives 16 after the mask and defers to h(); any value with bit 0 set, such as 17,
    // always goes to TextKt.b.
    if ((`$changed` and 17) == 16 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("知道了吗", null, LiarGameScreenKt.TextColor, 0L,
          null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, `$composer`, 390, 0, 131066)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarGameScreenKt3()
  }
}
