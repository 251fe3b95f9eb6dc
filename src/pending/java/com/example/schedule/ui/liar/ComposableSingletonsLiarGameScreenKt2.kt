/*
 * Supplies a fixed Button row body whose label goes to TextKt.b with the size from
 * TextUnitKt.b(15) and FontWeight.Bold but no explicit color. Its INSTANCE becomes lambda2 and is
 * returned by getLambda2.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

/** "质疑！" */
internal class ComposableSingletonsLiarGameScreenKt2 : Function3<RowScope, Composer, Int, Unit> {
  override operator fun invoke(`$this$Button`: RowScope, `$composer`: Composer, `$changed`: Int) {
    // Same gate as the other row bodies: D() replaces the TextKt.b call only when changed masked
    // by 17 equals 16 and h() returns true.
    if ((`$changed` and 17) == 16 && `$composer`.h()) {
      `$composer`.D()
    } else {
      TextKt.b("质疑！", null, 0L,
          TextUnitKt.b(15), null, FontWeight.Bold,
          null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 199686, 0, 131030)
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarGameScreenKt2()
  }
}
